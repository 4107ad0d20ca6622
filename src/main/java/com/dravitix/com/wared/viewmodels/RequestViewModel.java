/*
 * Drives a water request screen. Two seconds after construction it asks the bound service for the
 * last location and registers a trip-status listener. It then either sends the user off to set an
 * address, or reverse-geocodes the stored coordinates to find a city and posts the request. Trip
 * events and request failures move the binding's view pager between pages: page 1 shows an
 * accepted trip, and page 2 covers both the no-cars case and a failed request. An accepted trip
 * writes the driver and the trip id into static fields of D, which other code can read.
 */
package com.dravitix.com.wared.viewmodels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.os.Handler;

import com.google.maps.GeoApiContext;
import com.google.maps.GeocodingApi;
import com.google.maps.PendingResult;
import com.google.maps.model.AddressComponent;
import com.google.maps.model.AddressComponentType;
import com.google.maps.model.GeocodingResult;
import com.google.maps.model.LatLng;
import com.dravitix.com.wared.R;
import com.dravitix.com.wared.adapters.RequestPageAdapter;
import com.dravitix.com.wared.databinding.ActivityRequestBinding;
import com.dravitix.com.wared.models.Request;
import com.dravitix.com.wared.views.activities.HomeActivity;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.services.TaxiBinderManager;
import com.dravitix.core.taxibroker.sockets.TripStatusChangeSocketListener;
import com.dravitix.core.taxibroker.sockets.models.Trip;
import com.dravitix.core.taxibroker.sockets.models.TripMessage;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.RequestWaterRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.DriverLoginResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestViewModel extends BaseObservable {

  public RequestViewModel(Context context, ActivityRequestBinding binding) {
    // This is kept in the static D field because the reverse geocode call below reads its context
    // from there, not from this instance.
    D.sGeoApiContext = new GeoApiContext().setApiKey("YOUR_GOOGLE_MAPS_API_KEY");
    // A no-argument Handler posts to the looper of the constructing thread, so requestTrip runs
    // there after 2000 ms. The cast needs the context to implement TaxiBinderManager, or it throws
    // ClassCastException at that point.
    new Handler()
        .postDelayed(() -> requestTrip(context, (TaxiBinderManager) context, binding), 2000);
  }

  private Request mRequest;


  private static void requestTrip(Context context, TaxiBinderManager bindingHolder,
      ActivityRequestBinding binding) {
    bindingHolder.getBinder().getLastLocation();
    // The listener is registered before the address check, so it is in place on both branches
    // below.
    bindingHolder.getBinder().registerTripStatusChangeListener(new TripStatusChangeSocketListener() {
      @Override
      public void onTripAccepted(Trip trip) {
        ((RequestPageAdapter) binding.viewPager.getAdapter()).setTrip(trip);
        // A new response object replaces any driver already held in D.sOther, and it is filled
        // only with the image, name and id from the trip.
        D.sOther = new DriverLoginResponse();
        D.sOther.setImage(trip.driverUserImage);
        D.sOther.setName(trip.driverName);
        D.sOther.setId(trip.driverId);
        D.sTripId = trip.tripId;
        binding.viewPager.setCurrentItem(1);
      }

      @Override
      public void onTripStatusChange(TripMessage message) {

        // no-available-cars and trip-reached are read from message.message, but the driver
        // cancellation is read from message.reason. The first match wins, so a no-available-cars
        // message never reaches the later checks.
        if ("no-available-cars".equals(message.message)) {
          binding.viewPager.setCurrentItem(2);
        } else if ("cancelled-by-driver".equals(message.reason)) {
          // Util.snackbar casts the context to Activity, so only an Activity context works for a
          // driver cancellation.
          Util.snackbar(context, R.string.driver_canceled_trip);
          context.startActivity(new Intent(context, HomeActivity.class));
        } else if ("trip-reached".equals(message.message)) {
          new AlertDialog.Builder(context, R.style.Theme_AppCompat_DayNight_Dialog_Alert)
              .setCancelable(false).setMessage(R.string.reach_message)
              .setPositiveButton(R.string.ok,
                  (dialog, which) -> context.startActivity(new Intent(context, HomeActivity.class)))
              .show();
        }
      }
    });
    // The profile holds this exact text when no address is set. Confirming opens HomeActivity with
    // the profile extra and cancelling opens it plain; no request is sent on either path.
    if (D.sSelf.getAddress().equals("you don't have address")) {
      new AlertDialog.Builder(context, R.style.Theme_AppCompat_DayNight_Dialog_Alert)
          .setMessage(R.string.set_address_msg).setPositiveButton(R.string.confirm, (dialog, which) ->
          context.startActivity(new Intent(context, HomeActivity.class).putExtra("profile", true)))
          .setNegativeButton(R.string.cancel, (dialog, which) ->
              context.startActivity(new Intent(context, HomeActivity.class))).show();
    } else {
      // Latitude and longitude are stored as strings and parsed here. A non-numeric value throws
      // NumberFormatException before anything is sent.
      GeocodingApi.reverseGeocode(D.sGeoApiContext,
          new LatLng(Double.parseDouble(D.sSelf.getLatitude()),
              Double.parseDouble(D.sSelf.getLongitude()))).setCallback(
          new PendingResult.Callback<GeocodingResult[]>() {
            @Override
            public void onResult(GeocodingResult[] result) {

              if (result.length >= 1) {

                // city is the first-level administrative area of the first result
                String city = "";
                for (AddressComponent c : result[0].addressComponents) {
                  // Only the first type of each component is compared, and the loop stops at the
                  // first match. If nothing matches, city stays empty and the request is still
                  // sent.
                  if (c.types[0].equals(AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_1)) {
                    city = c.shortName;
                    break;
                  }
                }

                TaxiBroker.getService(App.WARED).requestWared(new RequestWaterRequest(D.sSelf.getApiToken(),
                    Double.parseDouble(D.sSelf.getLatitude()), Double.parseDouble(D.sSelf.getLongitude()),
                    D.sSelf.getAddress(), city)).enqueue(new Callback<StatusResponse>() {

                  @Override
                  public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (TaxiBroker.getBody(this, call, response) == null) {
                      return;
                    }
                  }

                  @Override
                  public void onFailure(Call<StatusResponse> call, Throwable t) {
                    TaxiBroker.log(t);
                    Util.snackbar(context, R.string.no_internet_connection);
                    // This is the same page that onTripStatusChange shows for no-available-cars.
                    binding.viewPager.setCurrentItem(2);
                  }
                });
                // Returning here means the no-address snackbar below only appears when the result
                // array is empty.
                return;
              }
              Util.snackbar(context, R.string.no_address);
            }

            @Override
            public void onFailure(Throwable e) {
              Util.snackbar(context, R.string.no_internet_connection);
              e.printStackTrace();
            }
          });
    }
  }

  public Request getRequest() {
    return mRequest;
  }
}
