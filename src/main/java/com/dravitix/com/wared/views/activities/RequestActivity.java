/*
 * Hosts the request screen as a ViewPager and keeps a connection to the taxi service. The service
 * is started and bound in onCreate, unbound in onStop and bound again in onRestart. When
 * connected, the activity opens the socket for the current user, asks for permissions and listens
 * for driver updates. Each update is copied into the shared D.sLastPosition. Pressing back sends
 * the task to the background instead of finishing the activity.
 */
package com.dravitix.com.wared.views.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.adapters.RequestPageAdapter;
import com.dravitix.com.wared.databinding.ActivityRequestBinding;
import com.dravitix.com.wared.viewmodels.RequestViewModel;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.UserUtils;
import com.dravitix.core.services.TaxiBinderManager;
import com.dravitix.core.services.TaxiIntentService;
import com.dravitix.core.taxibroker.sockets.LocationSocketListener;
import com.dravitix.core.taxibroker.sockets.models.LocationUpdate;
import com.dravitix.core.taxibroker.sockets.models.UserId;

public class RequestActivity extends AppCompatActivity
        implements ServiceConnection, TaxiBinderManager, LocationSocketListener {

    private static final String TAG = RequestActivity.class.getName();

    private ActivityRequestBinding mActivityRequestBinding;
    private TaxiIntentService.TaxiBinder mBinder;

    private String tel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before binding, so the service stays started even while no binding is held.
        startService(new Intent(this, TaxiIntentService.class));
        bindService(new Intent(this, TaxiIntentService.class),
                this, BIND_AUTO_CREATE);
        mActivityRequestBinding = DataBindingUtil
                .setContentView(this, R.layout.activity_request);
        // The view model receives both the activity and the binding, so it can reach the views
        // directly.
        mActivityRequestBinding.setRequest(new RequestViewModel(this, mActivityRequestBinding));
        setSupportActionBar(mActivityRequestBinding.toolbar);
        // The adapter is built from this activity, and the first page is selected explicitly.
        mActivityRequestBinding.viewPager.setAdapter(new RequestPageAdapter(this));
        mActivityRequestBinding.viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        // When D.sRemeberMe is false, UserUtils.waredClearUser runs as the activity is destroyed.
        if (!D.sRemeberMe)
            UserUtils.waredClearUser(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() { moveTaskToBack(true); }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "Location Service connected");
        this.mBinder = ((TaxiIntentService.TaxiBinder) service);
        // D.sSelf must already hold the signed-in user; its id identifies this client to the
        // socket.
        mBinder.initializeSocket(new UserId(D.sSelf.getId()), App.WARED, true);
        mBinder.requestPermissions(this);
        mBinder.registerOnLocationReceivedListener(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) { mBinder = null; }

    @Override
    public TaxiIntentService.TaxiBinder getBinder() { return mBinder; }

    /**
     * Binds again what onStop unbound; onCreate bound the first time.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        bindService(new Intent(this, TaxiIntentService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Unbinds only when connected, then starts the service so it keeps running without the
        // binding. An IllegalArgumentException from unbindService is printed and stopping
        // continues.
        try { if (mBinder != null) { unbindService(this); startService(new Intent(this, TaxiIntentService.class));   } } catch (IllegalArgumentException e) { e.printStackTrace(); }
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the binder, which made the request. If the service is
        // disconnected, they are not passed on.
        if (mBinder != null)
            mBinder.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public ActivityRequestBinding getBinding() { return mActivityRequestBinding; }

    @Override
    public void onLocationReceived(LocationUpdate location) {
        // Copies the latest driver update into the shared last position; every update overwrites
        // the previous driver's values. It stays null until the first update.
        if (D.sLastPosition == null) D.sLastPosition = new LocationUpdate();
        D.sLastPosition.driverId = location.driverId;
        D.sLastPosition.bearing = location.bearing;
        D.sLastPosition.latitude = location.latitude;
        D.sLastPosition.longitude = location.longitude;
    }
}
