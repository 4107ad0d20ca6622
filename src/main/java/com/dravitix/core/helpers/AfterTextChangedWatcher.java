/*
 * Adapts TextWatcher so a subclass implements only afterChanged. afterTextChanged calls it with
 * the edited text once each change is done. The two earlier callbacks do nothing.
 */
package com.dravitix.core.helpers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that only hands on the after-change callback.
 */
public abstract class AfterTextChangedWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterChanged(s);
    }

    public abstract void afterChanged(Editable s);
}
