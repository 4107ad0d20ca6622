/*
 * Test harness piece, standing in for the device's own TabHost: Robolectric's built-in TabHost
 * shadow keeps tabs in a list of its own and never adds their indicator views to the TabWidget, so
 * getCurrentTabView gives null where a device gives the tab. This shadow and the one of TabSpec
 * (both named in robolectric.properties) replace them and implement nothing, so the framework's
 * TabHost runs.
 */
package com.dravitix.stubs.backend;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
