/*
 * Shows a non-cancelable dialog asking the user to enable location whenever the GPS provider is
 * off, and dismisses it once GPS is on again. The dialog button opens the system location
 * settings. The provider state is checked on every broadcast the receiver gets, whatever the
 * intent contains.
 */
package com.dravitix.core.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.dravitix.core.R;

public class GpsLocationReceiver extends BroadcastReceiver {
    private AppCompatActivity mActivity;
    private AlertDialog mDialog;

    /**
     * Leaves the activity and the dialog null; onReceive uses both, so only the activity
     * constructor gives a receiver that works.
     */
    public GpsLocationReceiver() {
    }

    public GpsLocationReceiver(AppCompatActivity appCompatActivity) {
        mActivity = appCompatActivity;
        // The dialog is built once and reused for every broadcast; because it is not cancelable,
        // back presses and outside taps cannot close it.
        mDialog = new AlertDialog.Builder(mActivity)
                .setCancelable(false)
                .setTitle(R.string.enable_location)
                .setPositiveButton(R.string.goto_settings,
                        (dialog, which) -> {
                            mActivity.startActivity(new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        })
                .create();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager service = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (mDialog.isShowing())
                mDialog.dismiss();
        } else {
            mDialog.show();
        }
    }


}
