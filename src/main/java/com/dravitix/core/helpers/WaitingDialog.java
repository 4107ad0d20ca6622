package com.dravitix.core.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.StringRes;

import com.dravitix.core.R;

/**
 * One process-wide progress dialog; showing a new one closes the one before.
 */
public final class WaitingDialog {
    private static ProgressDialog sDialog;

    private WaitingDialog() {
    }

    public static void show(Activity activity) {
        show(activity, R.string.loading);
    }

    public static void show(Activity activity, @StringRes int messageRes) {
        // Closes the previous dialog first, even one shown by another activity, so one is on
        // screen at a time.
        dismiss();
        // Empty title, indeterminate and not cancelable, so only dismiss() closes it.
        sDialog = ProgressDialog.show(activity, "", activity.getString(messageRes), true, false);
    }

    /**
     * Safe to call when nothing is showing.
     */
    public static void dismiss() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
