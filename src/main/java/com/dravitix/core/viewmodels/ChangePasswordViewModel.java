/*
 * Validates a new password against its confirmation and, when both pass, hands it to
 * UserUtils.changePassword for the App.CARGO service.
 */
package com.dravitix.core.viewmodels;

import android.content.Context;
import android.databinding.BaseObservable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dravitix.core.App;
import com.dravitix.core.R;
import com.dravitix.core.helpers.UserUtils;

/**
 * View model for handling changing password logic.
 */
public class ChangePasswordViewModel extends BaseObservable {
    private final Context mContext;

    /**
     * Creates a new instance.
     *
     * @param context the {@link Context} used for resources.
     */
    public ChangePasswordViewModel(@NonNull Context context) {
        mContext = context;
    }

    /**
     * Attempts to change the password.
     */
    @NonNull
    public View.OnClickListener onConfirmClick(@NonNull TextView pass, @NonNull TextView confirm) {
        // Texts are read at click time, not when the listener is built; every check runs, so
        // several errors can show together.
        return view -> {
            boolean valid = true;
            String password = pass.getText().toString(), confirmed = confirm.getText().toString();

            if (password.length() < 6) {
                pass.setError(mContext.getString(R.string.wrongPasswordFormat));
                valid = false;
            }

            if (confirmed.length() < 6) {
                confirm.setError(mContext.getString(R.string.wrongPasswordFormat));
                valid = false;
            }

            // A mismatch sets its error on the first field, replacing any length error there:
            // "abcdef" with "abcdeg" fails only here, while "abc" with "abc" fails only on length.
            if (!confirmed.equals(password)) {
                pass.setError(mContext.getString(R.string.passwordMismatch));
                valid = false;
            }

            if (valid) {
                UserUtils.changePassword(App.CARGO, password);
            }
        };
    }
}
