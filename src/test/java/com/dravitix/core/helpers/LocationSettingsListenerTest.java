/*
 * Binds the location-settings service under different provider states. While network location is
 * on, no prompt appears; with GPS and network both off, an alert asks the user to enable location.
 * The alert's positive button opens the system location settings. Because the service starts that
 * screen, the intent must carry FLAG_ACTIVITY_NEW_TASK.
 */
package com.dravitix.core.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.dravitix.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingsListenerTest {

    @Test
    public void promptsOnlyWhenGpsAndNetworkAreOff() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Network location alone is enough, so binding shows no alert.
        Robolectric.buildService(LocationSettingsListener.class).create().bind();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // A fresh service instance checks the providers again.
        Robolectric.buildService(LocationSettingsListener.class).create().bind();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The prompt text is in the dialog's message, not its title.
        assertEquals(app.getString(R.string.gps_network_not_enabled), shadowOf(dialog).getMessage().toString());

        // Settings open from the service, in a task of their own
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application's shadow, since no activity started the settings screen.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // A bitwise test, because other flags may be set as well.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
