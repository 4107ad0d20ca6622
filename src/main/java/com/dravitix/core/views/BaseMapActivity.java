package com.dravitix.core.views;

import android.support.v7.app.AppCompatActivity;

import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * Screen that hosts the taxi map; the app using the map supplies the concrete activity and its
 * bottom sheet.
 */
public abstract class BaseMapActivity extends AppCompatActivity {

    /**
     * How map code reaches the concrete activity's sheet without knowing its class.
     */
    public abstract BottomSheetLayout getBottomSheet();
}
