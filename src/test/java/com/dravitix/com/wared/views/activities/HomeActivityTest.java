/*
 * Robolectric tests of HomeActivity's tab strip, each building a fully set-up HomeActivity after a
 * harness login. The first test checks that there are four tabs with the home, profile, history
 * and support icons, that the tabs not being shown are dimmed to alpha 128, and that paging
 * updates the toolbar title and which icon is lit. It also checks that back moves the task to the
 * background without finishing the activity. The second test repeats the paging check under the
 * Arabic qualifier, a right-to-left locale, where the pager must still open on item 0.
 */
package com.dravitix.com.wared.views.activities;

import android.support.design.widget.TabLayout;

import com.dravitix.com.wared.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends Harness {

    /**
     * Logs the phone in under a fixed name first, then drives a new HomeActivity through create,
     * start and resume with setup().
     */
    private static HomeActivity home(String phone) throws Exception {
        login(phone, "Home User");
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Reads each tab's icon alpha in tab order, so the result lines up index for index with the
     * arrays it is compared to; a tab without an icon would throw here.
     */
    private static int[] alphas(TabLayout tabs) {
        int[] alphas = new int[tabs.getTabCount()];
        for (int i = 0; i < alphas.length; i++) {
            alphas[i] = tabs.getTabAt(i).getIcon().getAlpha();
        }
        return alphas;
    }

    @Test
    public void fourTabsWithIconsPagingTitlesAndDimsBackMovesTaskBack() throws Exception {
        HomeActivity home = home("966500000501");
        TabLayout tabs = home.getBinding().tabs;
        int[] icons = {R.drawable.ic_home, R.drawable.ic_profile, R.drawable.ic_history, R.drawable.ic_support};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
        }
        // Starts at 1 to skip tab 0, the page shown on opening, so only the unshown tabs must be
        // at 128.
        for (int i = 1; i < 4; i++) {
            assertEquals(128, tabs.getTabAt(i).getIcon().getAlpha());
        }

        tab(home, 2);
        assertEquals(home.getString(R.string.history_activity_name), home.getBinding().toolbar.getTitle());
        // After paging to index 2, only that tab's icon is at full alpha 255 and the other three,
        // tab 0 included, drop back to 128.
        assertArrayEquals(new int[]{128, 128, 255, 128}, alphas(tabs));

        // Back must leave the activity alive: the task goes to the background and isFinishing
        // stays false.
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    @Test
    @Config(qualifiers = "ar")
    public void rightToLeftOpensHomeAndPagingLightsTheShownTab() throws Exception {
        HomeActivity home = home("966500000502");
        TabLayout tabs = home.getBinding().tabs;

        // Even in right-to-left layout the pager opens on item 0, the home page, before any
        // paging.
        assertEquals(0, home.getBinding().pager.getCurrentItem());
        tab(home, 3);
        assertEquals(home.getString(R.string.support_activity_name), home.getBinding().toolbar.getTitle());
        // Index 3 is lit at 255 while the rest stay at 128, the same rule as in left-to-right.
        assertArrayEquals(new int[]{128, 128, 128, 255}, alphas(tabs));
    }
}
