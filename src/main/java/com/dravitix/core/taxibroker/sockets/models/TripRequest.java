package com.dravitix.core.taxibroker.sockets.models;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

/**
 * Incoming ride offer with a countdown that decides whether it can still be accepted.
 */
public class TripRequest  {
    public int tripId;
    public String userId;
    public String cost;
    public String startAtAddress;
    public String from;
    public String to;
    public String userImage;
    public String userName;
    public double userRate;
    public String userPhone;

    public double longitude;
    public double toLatitude;
    public double latitude;
    public double toLongitude;

    public String userUserImage;

    public long timeToAccept;

    /**
     * The argument is stored unchanged in timeToAccept and also used as the timer's total length;
     * each tick then sets it to the time the timer has left.
     */
    public void startTimeout(long millisToAccept) {
        timeToAccept = millisToAccept;
        // The timer is built inside a post to the main looper, so it is created there and its
        // callbacks run on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> new CountDownTimer(millisToAccept, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick comes at the start with the whole length, the next one 1000 less.
                timeToAccept = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Forces exactly zero at the end so that isValid turns false even when the tick
                // steps did not land on zero.
                timeToAccept = 0;
            }
        }.start());
    }

    /**
     * True only while the countdown is above zero; before startTimeout is called it stays at 0 and
     * is therefore invalid.
     */
    public boolean isValid() {
        return timeToAccept > 0;
    }
    public long getRemainingTime() {
        return timeToAccept;
    }
}
