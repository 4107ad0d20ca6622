/*
 * Adapts TextWatcher so a subclass implements only onChanged. onChanged receives onTextChanged's
 * four arguments unchanged: the text, where the edit starts, how many characters it replaced and
 * how many it added.
 */
package com.dravitix.core.helpers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that only hands on the on-change callback.
 */
public abstract class OnTextChangedWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public abstract void onChanged(CharSequence s, int start, int before, int count);
}
