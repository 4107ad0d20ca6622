/*
 * Keeps the home activity's toolbar title and four tab icons in step with the page selected in a
 * ViewPager. onPageSelected maps the position to a title and to four alpha values: the selected
 * page's icon is fully opaque (255) and the other icons are half transparent (128). Each title is
 * tied to the same tab index in both layout directions: home 0, profile 1, history 2 and support
 * 3. In right-to-left locales the positions run in reverse order.
 */
package com.dravitix.com.wared.viewmodels;

import android.content.Context;
import android.databinding.BaseObservable;
import android.support.v4.view.ViewPager;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.ActivityHomeBinding;
import com.dravitix.core.helpers.Util;

import java.util.Locale;

public class HomePagerViewModel extends BaseObservable {

    private Context mContext;
    private ActivityHomeBinding mBinding;

    public HomePagerViewModel(Context context, ActivityHomeBinding binding) {
        mContext = context;
        mBinding = binding;
    }

    /**
     * Builds a new listener on each call; only onPageSelected does any work.
     */
    public ViewPager.OnPageChangeListener onPageChanged() {

        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Example: in a left-to-right locale, position 2 shows the history title and sets
                // the third icon to 255. In a right-to-left locale, position 2 shows profile and
                // sets the second icon to 255. Positions outside 0 to 3 change nothing.
                switch (position) {
                    case 0:
                        // The default locale is read again on every page change, so the direction
                        // check reflects the current locale.
                        if (Util.isRTL(Locale.getDefault())) {
                            setIconsOpacity(128, 128, 128, 255);
                            mBinding.toolbar.setTitle(R.string.support_activity_name);
                        } else {
                            setIconsOpacity(255, 128, 128, 128);
                            mBinding.toolbar.setTitle(R.string.home_activity_name);
                        }

                        break;
                    case 1:
                        if (Util.isRTL(Locale.getDefault())) {
                            setIconsOpacity(128, 128, 255, 128);
                            mBinding.toolbar.setTitle(R.string.history_activity_name);
                        } else {
                            setIconsOpacity(128, 255, 128, 128);
                            mBinding.toolbar.setTitle(R.string.profile_activity_name);
                        }
                        break;
                    case 2:
                        if (Util.isRTL(Locale.getDefault())) {
                            setIconsOpacity(128, 255, 128, 128);
                            mBinding.toolbar.setTitle(R.string.profile_activity_name);
                        } else {
                            setIconsOpacity(128, 128, 255, 128);
                            mBinding.toolbar.setTitle(R.string.history_activity_name);
                        }
                        break;
                    case 3:
                        if (Util.isRTL(Locale.getDefault())) {
                            setIconsOpacity(255, 128, 128, 128);
                            mBinding.toolbar.setTitle(R.string.home_activity_name);
                        } else {
                            setIconsOpacity(128, 128, 128, 255);
                            mBinding.toolbar.setTitle(R.string.support_activity_name);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    /**
     * Arguments map in order to tabs 0 to 3 and use Drawable alpha, from 0 (invisible) to 255
     * (opaque).
     */
    public void setIconsOpacity(int first, int second, int third, int fourth) {

        // Requires the tab layout to have at least four tabs, each with an icon; a missing tab or
        // icon throws a NullPointerException.
        mBinding.tabs.getTabAt(0).getIcon().setAlpha(first);
        mBinding.tabs.getTabAt(1).getIcon().setAlpha(second);
        mBinding.tabs.getTabAt(2).getIcon().setAlpha(third);
        mBinding.tabs.getTabAt(3).getIcon().setAlpha(fourth);
    }
}
