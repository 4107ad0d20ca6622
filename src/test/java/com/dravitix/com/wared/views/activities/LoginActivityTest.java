package com.dravitix.com.wared.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dravitix.com.wared.R;
import com.dravitix.stubs.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendStandIn.shared();
    }

    @Test
    public void launcherShowsPhoneAndPasswordFields() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        assertTrue(activity.findViewById(R.id.et_phone).isShown());
        assertTrue(activity.findViewById(R.id.et_password).isShown());
    }
}
