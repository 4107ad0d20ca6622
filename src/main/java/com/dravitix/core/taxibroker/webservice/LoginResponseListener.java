/*
 * Callback pair for a login attempt: an account status on success, or an integer response code on
 * error.
 */
package com.dravitix.core.taxibroker.webservice;

import com.dravitix.core.helpers.D;

public interface LoginResponseListener {

    void onLoginResponseReceived(D.AccountStatus status );

    void onLoginErrorReceived(int responseCode);


}
