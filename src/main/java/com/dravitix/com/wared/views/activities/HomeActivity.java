/*
 * Hosts the main screen: a ViewPager tied to a TabLayout whose four tabs get icons, plus a
 * ProfileFragmentVM exposed through getViewModel. The static flag back decides in onResume whether
 * the second tab or the first is shown. The intent extra "profile" and every activity result set
 * the flag, and onResume clears it. A place picked with PlacePicker updates the signed-in user's
 * address and coordinates and tells the profile view model to refresh its address.
 */
package com.dravitix.com.wared.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.dravitix.com.wared.BR;
import com.dravitix.com.wared.R;
import com.dravitix.com.wared.adapters.HomePagerAdapter;
import com.dravitix.com.wared.databinding.ActivityHomeBinding;
import com.dravitix.com.wared.viewmodels.HomePagerViewModel;
import com.dravitix.com.wared.viewmodels.ProfileFragmentVM;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.webservice.models.Place;
import com.dravitix.core.taxibroker.webservice.models.User;

public class HomeActivity extends AppCompatActivity  {

    private static final String TAG = HomeActivity.class.getSimpleName();
    private static final int[] TAB_ICONS = {R.drawable.ic_home, R.drawable.ic_profile, R.drawable.ic_history, R.drawable.ic_support};
    /**
     * Static, so the flag survives across HomeActivity instances until onResume consumes it.
     */
    public static boolean back =false;
    ActivityHomeBinding mBinding;
    private User mUser;
    private Place mPlace;

    private HomePagerAdapter mHomePagerAdapter;
    private ProfileFragmentVM mProfileFragmentVM;

    private HomePagerViewModel homeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // A placeholder place; only its latitude and longitude are set later, by a successful
        // place pick.
        mPlace = new Place("", "", "0", 0, 0);
        mUser = D.sSelf;
        homeViewModel = new HomePagerViewModel(this, mBinding);
        mProfileFragmentVM = new ProfileFragmentVM(this);
        mBinding.setHome(homeViewModel);
        // The OR keeps a flag already set elsewhere, so the extra can only turn it on.
        back = back || getIntent().getBooleanExtra("profile", false);

        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mBinding.pager.setAdapter(mHomePagerAdapter);
        mBinding.tabs.setupWithViewPager(mBinding.pager);
        setupTabIcons();
    }

    /**
     * Needs the adapter to supply at least four pages, since getTabAt returns null for a tab that
     * does not exist. Alpha 128 of 255 draws the three unselected icons at about half opacity.
     */
    private void setupTabIcons() {
        mBinding.tabs.getTabAt(0).setIcon(TAB_ICONS[0]);
        mBinding.tabs.getTabAt(1).setIcon(TAB_ICONS[1]);
        mBinding.tabs.getTabAt(2).setIcon(TAB_ICONS[2]);
        mBinding.tabs.getTabAt(3).setIcon(TAB_ICONS[3]);
        //dim the unselected tabs
        mBinding.tabs.getTabAt(1).getIcon().setAlpha(128);
        mBinding.tabs.getTabAt(2).getIcon().setAlpha(128);
        mBinding.tabs.getTabAt(3).getIcon().setAlpha(128);
    }

    public ActivityHomeBinding getBinding() {
        return mBinding;
    }

    public ProfileFragmentVM getViewModel() {
        return mProfileFragmentVM;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result but a successful place pick, including a cancelled pick, goes to the profile
        // view model.
        if (requestCode == ProfileFragmentVM.PLACE_PICKER_REQUEST && Activity.RESULT_OK == resultCode) {
            // Coordinates are stored as doubles on mPlace and as strings on D.sSelf.
            com.google.android.gms.location.places.Place place = PlacePicker.getPlace(this, data);
            mPlace.latitude = place.getLatLng().latitude;
            mPlace.longitude = place.getLatLng().longitude;
            D.sSelf.setAddress(place.getAddress().toString());
            D.sSelf.setLatitude(Double.toString(place.getLatLng().latitude));
            D.sSelf.setLongitude(Double.toString(place.getLatLng().longitude));
            mProfileFragmentVM.notifyPropertyChanged(BR.fraAddress);
            // Either way back is set, so onResume, which runs after this callback, shows the
            // second tab.
            back =true;
        } else {
            mProfileFragmentVM.onActivityResult(data,requestCode);
            back =true;
        }
    }
    @Override
    public void onBackPressed() {
        // The task moves to the background instead of this activity finishing, so the activity
        // stays alive and is shown again when the task returns.
        moveTaskToBack(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Example: after returning from the place picker, back is true, so the second tab is
        // selected, the flag is cleared and the image property is refreshed. A plain resume
        // selects the first tab.
        if(back){
            mBinding.tabs.setScrollPosition(1, 0, true);
            mBinding.pager.setCurrentItem(1);
            back=false;
            mProfileFragmentVM.notifyPropertyChanged(BR.fraImage);
        }else {
            mBinding.tabs.setScrollPosition(0, 0, true);
            mBinding.pager.setCurrentItem(0);
        }
    }
}
