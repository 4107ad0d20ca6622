/*
 * Restores the saved session into D's static fields when the process starts, and keeps an
 * in-memory table of Trip objects keyed by int through the TripManager methods.
 */
package com.dravitix.core;

import android.app.Application;
import android.support.v7.app.AppCompatDelegate;
import android.util.SparseArray;

import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.taxibroker.webservice.models.Trip;
import com.dravitix.core.taxibroker.webservice.models.User;
import com.dravitix.core.taxibroker.webservice.models.responses.ClientLoginResponse;

public class ApiApplication extends Application implements TripManager {
    static {
        // Runs once when the class loads, before any activity, so vector drawables from resources
        // work in compat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public final SparseArray<Trip> mTrips = new SparseArray<>();

    @Override
    public void onCreate() {
        super.onCreate();
        loadDData();
    }

    private void loadDData() {
        // A missing saved user becomes an empty ClientLoginResponse, so D.sSelf is non-null after
        // startup; the other three values keep D's defaults when nothing was stored. Each stored
        // object must match its cast type or startup throws ClassCastException.
        D.sSelf = (User) Util.readObject(this, "user");
        if (D.sSelf == null) {
            D.sSelf = new ClientLoginResponse();
        }

        final D.AccountStatus status = (D.AccountStatus) Util.readObject(this, "accountStatus");
        if (status != null) {
            D.sAccountStatus = status;
        }

        final D.AccountType type = (D.AccountType) Util.readObject(this, "accountType");
        if (type != null) {
            D.sAccountType = type;
        }

        final Boolean rememberMe = (Boolean) Util.readObject(this, "rememberMe");
        if (rememberMe != null) {
            D.sRemeberMe = rememberMe;
        }
    }


    @Override
    public Trip getTrip(Integer key) {
        // SparseArray.get returns null for an unknown key; the Integer is unboxed, so a null key
        // throws NullPointerException.
        return mTrips.get(key);
    }

    @Override
    public void putTrip(Integer key, Trip trip) {
        mTrips.put(key, trip);
    }

    @Override
    public int tripSize() {
        return mTrips.size();
    }
}
