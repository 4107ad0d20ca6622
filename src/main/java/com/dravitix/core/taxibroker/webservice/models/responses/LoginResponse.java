/*
 * Maps the free-text or numeric status strings the login service returns to D.AccountStatus
 * values; it adds no fields to the inherited status, only the static mapping and its log tag.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

import android.util.Log;

import com.dravitix.core.helpers.D;

public class LoginResponse extends StatusResponse {
    public static final String TAG = LoginResponse.class.getSimpleName();

    /**
     * Matching is exact and case-sensitive, so any unlisted string such as "Done" is logged as an
     * error and treated as NOT_REGISTERED; a null status throws NullPointerException from the
     * switch.
     */
    public static D.AccountStatus getAccountStatus(String status) {

        D.AccountStatus out;

        switch (status) {
            case "your phone or password are not exist":
            case "your email isn't exist":
            case "you are not registered":
            case "400":
                out = D.AccountStatus.NOT_REGISTERED;
                break;

            case "You not activated yet":
                out = D.AccountStatus.NOT_ACTIVATED;
                break;

            case "your email isn't active":
                out = D.AccountStatus.NOT_ACTIVATED_SOCIAL;
                break;

            case "done":
            case "200":
                out = D.AccountStatus.LOGGED_IN;
                break;

            default:
                Log.e(TAG, "Unhandled status: " + status);
                out = D.AccountStatus.NOT_REGISTERED;
                break;
        }

        return out;
    }
}
