/*
 * Registers the GPS receiver on a plain activity for provider-change broadcasts, then switches GPS
 * off and on through Robolectric's location manager. GPS off must show an enable-location dialog,
 * and GPS on must dismiss that same dialog. Idling the main looper after each switch lets the
 * broadcast reach the receiver before the dialog is checked.
 */
package com.dravitix.core.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dravitix.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GpsLocationReceiverTest {

    @Test
    public void dialogShowsWhileGpsIsOff() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The test registers the receiver itself, so provider changes are delivered to it.
        activity.registerReceiver(new GpsLocationReceiver(activity),
                new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is read from appcompat's alert title view, which is where an appcompat
        // AlertDialog shows its title.
        assertEquals(activity.getString(R.string.enable_location),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog object is checked, so turning GPS on must hide it rather than show
        // another.
        assertFalse(dialog.isShowing());
    }
}
