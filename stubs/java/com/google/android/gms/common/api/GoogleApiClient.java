// Stand-in for com.google.android.gms.common.api.GoogleApiClient (Google Play services client).
// Play services is not a separate program here, but the connection arrives as from it: connect()
// returns at once and ConnectionCallbacks hear onConnected later on the main looper; a client
// auto-managed by an activity connects when that activity starts, through a headless fragment.
// A connection never fails, so OnConnectionFailedListeners are never called.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    private final Context mContext;
    private final List<ConnectionCallbacks> mCallbacks;
    private boolean mConnecting;
    private boolean mConnected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        mContext = context;
        mCallbacks = callbacks;
    }

    public Context getContext() {
        return mContext;
    }

    public void connect() {
        if (!mConnecting) {
            mConnecting = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!mConnecting) {
                    return;
                }
                mConnected = true;
                for (ConnectionCallbacks callbacks : mCallbacks) {
                    callbacks.onConnected(null);
                }
            });
        }
    }

    /** Ends the connection, or the one under way, so that no onConnected follows. */
    public void disconnect() {
        mConnecting = false;
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final Context mContext;
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
        private FragmentActivity mAutoManagingActivity;

        public Builder(Context context) {
            mContext = context;
        }

        /** Every API is served by this stand-in, so the choice only documents the caller's use. */
        public Builder addApi(Api<?> api) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            mAutoManagingActivity = activity;
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(mContext, mCallbacks);
            if (mAutoManagingActivity != null) {
                mAutoManagingActivity.getSupportFragmentManager().beginTransaction()
                        .add(new AutoManageFragment(client), null).commit();
            }
            return client;
        }
    }

    /** Connects its client when the activity that holds it starts. */
    public static class AutoManageFragment extends Fragment {

        private final GoogleApiClient mClient;

        public AutoManageFragment() {
            this(null);
        }

        AutoManageFragment(GoogleApiClient client) {
            mClient = client;
        }

        /**
         * This only connects; nothing disconnects the client when the activity stops, unlike Play
         * services, whose auto-managed clients disconnect in onStop.
         */
        @Override
        public void onStart() {
            super.onStart();
            if (mClient != null) {
                mClient.connect();
            }
        }
    }
}
