/*
 * Supplies the home screen's four tab fragments to a view pager by position. The pager calls
 * getItem only when its fragment manager holds no fragment for that position yet, so each call
 * builds a fresh instance.
 */
package com.dravitix.com.wared.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravitix.com.wared.views.fragments.HistoryFragment;
import com.dravitix.com.wared.views.fragments.HomeFragment;
import com.dravitix.com.wared.views.fragments.ProfileFragment;
import com.dravitix.com.wared.views.fragments.SupportFragment;

/**
 * The four home tabs, in HomeActivity's TAB_ICONS order: home, profile, history, support.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ProfileFragment();
            case 2:
                return new HistoryFragment();
            // Position 3, and any other position outside 0 to 2, yields the support tab.
            default:
                return new SupportFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
