/*
 * Holds one car's reported position and turns its raw status text into a visibility state;
 * getCarType returns NORMAL without reading carTypeId.
 */
package com.dravitix.core.taxibroker.sockets.models;

import android.util.Log;

import com.dravitix.core.models.Request;

public class LocationUpdate {
    public int carId;
    public int driverId;
    public double latitude;
    public double longitude;
    public int bearing;
    private String status;
    private int carTypeId;

    public Request.CarType getCarType() {
        return Request.CarType.NORMAL;
    }

    public enum Status {
        GONE, VISIBLE
    }

    /**
     * A null status and any unrecognized string both count as VISIBLE, and an unrecognized one is
     * also logged as an error; only "Old location" yields GONE.
     */
    public Status getStatus() {
        if (status == null) {
            return Status.VISIBLE;
        } else
            switch (status) {
                case "Old location":
                    return Status.GONE;
                case "New location":
                    return Status.VISIBLE;
                default:
                    Log.e("LocationUpdate", "Unknown status string: " + status);
                    return Status.VISIBLE;
            }
    }
}
