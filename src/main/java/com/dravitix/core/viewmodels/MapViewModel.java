/*
 * Drives the map screen's data-bound views from two sources: the shared Request's current stage,
 * which decides which buttons, search fields and bottom sheet show, and the origin and destination
 * held statically in D. Typed edits that no longer match D's places, and the delete button, send
 * the request back through resetStage. incrementStage moves it to Request.getNextStage, rebuilds
 * the bottom sheet and re-notifies every bound property. Place changes run on the UI thread. When
 * only a LatLng is given, the bound address is notified once D has resolved it. Subclasses supply
 * the bottom sheet view for each stage, and setGoogleMap must be called before onMyLocationClick
 * moves the camera.
 */
package com.dravitix.core.viewmodels;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.dravitix.core.BR;
import com.dravitix.core.R;
import com.dravitix.core.helpers.AfterTextChangedWatcher;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.helpers.WaitingDialog;
import com.dravitix.core.map.models.Directions;
import com.dravitix.core.map.view.MapFragment;
import com.dravitix.core.models.Request;
import com.dravitix.core.taxibroker.sockets.SocketConnectionListener;
import com.dravitix.core.views.BaseMapActivity;

import java.util.Locale;

/**
 * Binds map-screen UI state to the shared Request stage and to the origin and destination held in
 * D. The constructor registers with D.sDirections, so route updates reach every instance until its
 * screen is destroyed.
 */
public abstract class MapViewModel extends BaseObservable implements SocketConnectionListener, Directions.DirectionListener {
    /**
     * View.generateViewId gives each of these four constants its own value within the process, so
     * a result handler can tell the origin picker from the destination picker, and saved-places
     * origin from saved-places destination.
     */
    public static final int PICKER_ORIGIN = View.generateViewId();
    public static final int PICKER_DESTINATION = View.generateViewId();

    public static final int SAVED_PLACES_ORIGIN = View.generateViewId();
    public static final int SAVED_PLACES_DESTINATION = View.generateViewId();

    /**
     * The search fields are kept so their text can be compared with D's addresses and their ids
     * matched against a clicked view.
     */
    private final BaseMapActivity mActivity;
    private final MapFragment mMapFragment;
    private final TextView mSearchOrigin;
    private final TextView mSearchDestination;
    private final Request mRequest;
    /**
     * Stays null until setGoogleMap is called.
     */
    private GoogleMap mGoogleMap;

    private ProgressDialog mSocketReconnectingDialog;

    protected MapViewModel(BaseMapActivity activity, Request request, MapFragment mapFragment, TextView searchOrigin, TextView searchDestination) {
        mRequest = request;
        mActivity = activity;
        mMapFragment = mapFragment;
        mSearchOrigin = searchOrigin;
        mSearchDestination = searchDestination;
        D.sDirections.registerDirectionListener(this);
        // D.sDirections is static, so the model lets go of it when its screen is destroyed.
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                D.sDirections.unregisterDirectionListener(MapViewModel.this);
            }
        });
    }

    @Bindable
    public String getOriginText() {
        return D.sOrigin.getAddress();
    }

    @Bindable
    public String getDestinationText() {
        return D.sDestination.getAddress();
    }

    @Override
    public void onDirectionsFailed() {
        Toast.makeText(mActivity, R.string.failed_get_directions, Toast.LENGTH_SHORT).show();
    }

    /**
     * notifyChange refreshes every bindable getter at once, since a new route can change both
     * addresses and the stage-driven visibilities.
     */
    @Override
    public void onDirectionsChanged() {
        notifyChange();
    }

    /**
     * The waiting dialog stays up until onSocketConnected dismisses it.
     */
    @Override
    public void onSocketDisconnected() {
        WaitingDialog.show(mActivity, R.string.socket_reconnecting);
    }

    @Override
    public void onSocketConnected() {
        WaitingDialog.dismiss();
    }

    public Request getRequest() {
        return mRequest;
    }

    public BaseMapActivity getActivity() {
        return mActivity;
    }

    /**
     * The search fields hide once a route is shown and through the driver and rating stages; every
     * other stage shows them.
     */
    @Bindable
    public int getSearchVisibility() {
        switch (mRequest.getCurrentStage()) {
            case ROUTE_INFO:
            case DRIVER_INFO:
            case RATING_TRIP:
                return View.GONE;
            default:
                return View.VISIBLE;
        }
    }

    public abstract View getBottomSheetView(Request.Stage currentStage, LayoutInflater inflater);

    /**
     * Any difference between either field's text and D's address resets the request, so a stage
     * reached with the old places is dropped; when both match the stage is kept. The
     * delete-destination button is re-evaluated on every change either way.
     */
    public TextWatcher getOnTextChanged() {
        return new AfterTextChangedWatcher() {
            @Override
            public void afterChanged(Editable s) {
                if (!mSearchOrigin.getText().toString().equals(D.sOrigin.getAddress()) ||
                        !mSearchDestination.getText().toString().equals(D.sDestination.getAddress())) {
                    mRequest.resetStage(MapViewModel.this);
                }
                notifyPropertyChanged(BR.deleteDestinationButtonVisibility);
            }
        };
    }

    @Bindable
    public Request.Stage getCurrentStage() {
        return mRequest.getCurrentStage();
    }

    public void setOriginAsCurrentLocation(Activity activity) {
        setOriginAsCurrentLocation(activity, null);
    }

    /**
     * D resolves the address for latLng and only then calls back, so originText is notified once
     * the new address is available.
     */
    public void setOrigin(LatLng latLng) {
        getActivity().runOnUiThread(() ->
                D.sOrigin.setPosition(getActivity(), latLng, () -> notifyPropertyChanged(BR.originText)));
    }

    public void setDestination(LatLng latLng) {
        getActivity().runOnUiThread(() ->
                D.sDestination.setPosition(getActivity(), latLng, () -> notifyPropertyChanged(BR.destinationText)));
    }

    /**
     * The address is supplied, so D is set directly and no property is notified here.
     */
    public void setOrigin(LatLng latLng, String address) {
        getActivity().runOnUiThread(() ->
                D.sOrigin.setPosition(address, latLng));
    }

    public void setDestination(LatLng latLng, String address) {
        getActivity().runOnUiThread(() -> D.sDestination.setPosition(address, latLng));
    }

    /**
     * Uses the map fragment's current position; with none, only a snackbar is shown and onSuccess
     * never runs. onSuccess is posted right after setOrigin, not after D's address callback.
     */
    public void setOriginAsCurrentLocation(Activity activity, Runnable onSuccess) {
        LatLng latLng = mMapFragment.getCurrentPosition();
        if (latLng != null) {
            setOrigin(latLng);
            if (onSuccess != null)
                activity.runOnUiThread(onSuccess);
        } else
            Util.snackbar(activity, R.string.cannot_get_location);
    }

    /**
     * A null view from the subclass means the stage has no sheet, so any open sheet is dismissed.
     */
    public void setBottomSheetView(Request.Stage stage) {
        BaseMapActivity mapActivity = getActivity();
        BottomSheetLayout bottomSheetLayout = mapActivity.getBottomSheet();
        View view = getBottomSheetView(stage, LayoutInflater.from(mapActivity));
        if (view == null) {
            bottomSheetLayout.dismissSheet();
        } else {
            bottomSheetLayout.showWithSheetView(view);
        }
    }

    public void onSearchClick(View view) {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            // Any view other than the origin field opens the picker for the destination.
            int requestCode = mSearchOrigin.getId() == view.getId() ? PICKER_ORIGIN : PICKER_DESTINATION;
            mActivity.startActivityForResult(builder.build(mActivity), requestCode);
        } catch (GooglePlayServicesRepairableException e) {
            // A repairable Play services problem shows the library's error dialog for its status
            // code instead of the picker.
            GoogleApiAvailability.getInstance().
                    getErrorDialog(mActivity, e.getConnectionStatusCode(), 18645).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Bindable
    public int getTestButtonVisibility() {
        switch (mRequest.getCurrentStage()) {
            case ROUTE_INFO:
            case DRIVER_INFO:
                return View.VISIBLE;
            default:
                return View.GONE;
        }
    }

    /**
     * Advances the stage by one; the button is only visible at ROUTE_INFO and DRIVER_INFO.
     */
    public void onTestClick(View view) {
        incrementStage(this, false);
    }

    @Bindable
    public int getMockButtonVisibility() {
        return Request.Stage.ROUTE_INFO.equals(mRequest.getCurrentStage())
                ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getDeleteDestinationButtonVisibility() {
        // Reads the field text rather than D, so the button follows what is typed before any place
        // is set.
        return !mSearchDestination.getText().toString().isEmpty() ? View.VISIBLE : View.GONE;
    }

    /**
     * With a known position, follow mode is turned on and the camera zooms to street level there;
     * with none, only a toast is shown.
     */
    public void onMyLocationClick(View v) {
        LatLng latLng = mMapFragment.getCurrentPosition();
        if (latLng == null)
            Toast.makeText(mActivity, R.string.cannot_assume_location, Toast.LENGTH_SHORT).show();
        else {
            mMapFragment.setFollowMode(true);
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, MapFragment.ZOOM_LEVEL_STREETS));
        }
    }

    public void onDirectionButtonClick(View view) {
        // With no destination address the button does nothing.
        if (!D.sDestination.getAddress().isEmpty()) {
            // The addresses are encoded for the URL. Locale.CANADA keeps any number formatting
            // fixed whatever the device locale.
            String url = String.format(Locale.CANADA, "http://maps.google.com/maps?saddr=%s&daddr=%s", Uri.encode(D.sOrigin.getAddress()), Uri.encode(D.sDestination.getAddress()));
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Bindable
    public int getDirectionButtonVisibility() {
        return Request.Stage.ROUTE_INFO.equals(mRequest.getCurrentStage())
                ? View.VISIBLE : View.GONE;
    }

    /**
     * Clearing D alone would leave the field and the delete button stale, hence the two
     * notifications; the stage is then reset because the places changed.
     */
    public void onDeleteButtonClick(View view) {
        D.sDestination.clear();
        notifyPropertyChanged(BR.destinationText);
        notifyPropertyChanged(BR.deleteDestinationButtonVisibility);
        mRequest.resetStage(this);
    }

    public void setGoogleMap(GoogleMap googleMap) {
        mGoogleMap = googleMap;
    }

    /**
     * The shared request is advanced, then the given model rebuilds its bottom sheet for the new
     * stage and refreshes all its bindings. Finally the options menu is invalidated so it is
     * rebuilt for that stage.
     */
    public void incrementStage(MapViewModel mapViewModel, boolean removeNextRequest) {
        getRequest().setStage(Request.getNextStage(getCurrentStage()));
        mapViewModel.setBottomSheetView(getCurrentStage());
        mapViewModel.notifyChange();
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Null positions with empty addresses empty both places in D.
     */
    protected void clearMapRequest() {
        setOrigin(null, "");
        setDestination(null, "");
    }
}
