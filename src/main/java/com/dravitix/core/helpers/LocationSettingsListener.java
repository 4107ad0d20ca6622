/*
 * A bound service that, when something binds to it, checks the GPS and network location providers
 * and, if both are off, shows a dialog that offers to open the location settings. onBind always
 * returns null, so the check and the dialog are the only effects of binding.
 */
package com.dravitix.core.helpers;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;
import android.provider.Settings;

import com.dravitix.core.R;

public class LocationSettingsListener extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // The dialog appears only when both providers are off; either one being enabled is enough
        // to skip it.
        if (!gps_enabled && !network_enabled) {

            new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.gps_network_not_enabled))
                    .setPositiveButton(getResources().getString(R.string.open_location_settings), (dialog, which) -> {
                        Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // This flag is required because the settings activity is started from a
                        // Service context, which has no task of its own.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    })
                    .setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> {

                    })
                    .show();

        }

        return null;
    }
}
