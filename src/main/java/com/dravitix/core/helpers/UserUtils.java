/*
 * Handles login, password change and account persistence on top of the shared static state in D.
 * Each login method first records the phone number or email on D.sSelf, then sends its request
 * asynchronously. The response callback then sets D.sAccountStatus, updates or replaces D.sSelf
 * and tells the listener. saveUser writes four values to separate files, and the two clear methods
 * reset parts of that state before saving it.
 */
package com.dravitix.core.helpers;

import android.content.Context;
import android.util.Log;

import com.dravitix.core.App;
import com.dravitix.core.taxibroker.webservice.LoginResponseListener;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.User;
import com.dravitix.core.taxibroker.webservice.models.requests.LoginRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.LoginSocialRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.SetPasswordRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.ClientLoginResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.DriverLoginResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.LoginResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class UserUtils {
    public final static String USER_FILE = "user";
    private static final transient String TAG = User.class.getSimpleName();

    /**
     * Writes four separate files named "user", "accountStatus", "accountType" and "rememberMe";
     * all of them are rewritten on every call.
     */
    public static void saveUser(Context context) {
        Util.writeObject(context, D.sSelf, USER_FILE);
        Util.writeObject(context, D.sAccountStatus, "accountStatus");
        Util.writeObject(context, D.sAccountType, "accountType");
        Util.writeObject(context, D.sRemeberMe, "rememberMe");
    }

    public static void clearUser(Context context) {
        // Replaces the user with an empty ClientLoginResponse rather than null, so later logins
        // have an object to set the phone or email on. The remember-me flag is left as it is.
        D.sSelf = new ClientLoginResponse();
        D.sAccountStatus = D.AccountStatus.LOGGED_OUT;
        D.sAccountType = D.AccountType.PLAIN;
        saveUser(context);
    }
 /**
  * Keeps the current user object and account type, and only logs the user out and clears
  * remember-me before saving.
  */
 public static void waredClearUser(Context context) {
        D.sAccountStatus = D.AccountStatus.LOGGED_OUT;
        D.sRemeberMe= false;
         saveUser(context);
    }
    public static void loginSocial(App app, LoginResponseListener listener, String email) {
        D.sSelf.setEmail(email);
        TaxiBroker.getService(app).loginSocial(new LoginSocialRequest(email)).enqueue(new LoginResponseCallback(listener));
    }

    public static void login(App app, LoginResponseListener listener, String phone, String pass) {
        D.sSelf.setPhone(phone);
        TaxiBroker.getService(app).login(new LoginRequest(phone, pass)).enqueue(new LoginResponseCallback(listener));
    }

    public static void changePassword(App app,String pass) {
        // The result goes only to TaxiBroker.getBody or to the log; no caller is told whether the
        // change succeeded.
        TaxiBroker.getService(app).setPassword(new SetPasswordRequest(D.sSelf.getApiToken(), pass)).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                TaxiBroker.getBody(this, call, response);
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                TaxiBroker.log(t);
            }
        });
      }
    public static void loginDriver(App app, LoginResponseListener listener, String phone, String pass) {
        D.sSelf.setPhone(phone);
        // The WARED app calls authenticateDriver and other apps call loginDriver; both results go
        // to the same driver callback.
        if (app==App.WARED)
            TaxiBroker.getService(app).authenticateDriver(new LoginRequest(phone, pass)).enqueue(new DriverLoginResponseCallback(listener));

        else
            TaxiBroker.getService(app).loginDriver(new LoginRequest(phone, pass)).enqueue(new DriverLoginResponseCallback(listener));
    }

    private static class LoginResponseCallback implements Callback<ClientLoginResponse> {
        private final LoginResponseListener mListener;

        private LoginResponseCallback(LoginResponseListener responseListener) {
            mListener = responseListener;
        }


        @Override
        public void onResponse(Call<ClientLoginResponse> call, Response<ClientLoginResponse> response) {
            ClientLoginResponse r = response.body();
            // When there is no body, the HTTP message is logged and the listener gets the response
            // status code, for example 401.
            if (r == null) {
                Log.e(TAG, response.message());
                mListener.onLoginErrorReceived(response.code());
            } else {
                D.sAccountStatus = LoginResponse.getAccountStatus(r.status);
                // On LOGGED_IN the whole user becomes the response object. Any other status keeps
                // the existing user, which already holds the phone or email, and copies only the
                // activation code, id and API token so that activation can continue.
                if (D.sAccountStatus.equals(D.AccountStatus.LOGGED_IN))
                    D.sSelf = r;
                else {
                    D.sSelf.setActivationCode(r.getActivationCode());
                    D.sSelf.setId(r.getId());
                    D.sSelf.setApiToken(r.getApiToken());
                }
                mListener.onLoginResponseReceived(D.sAccountStatus);
            }
        }

        @Override
        public void onFailure(Call<ClientLoginResponse> call, Throwable t) {
            TaxiBroker.log(t);
            // Network failures reach the listener as code 404, the same code a real not-found
            // response would give.
            mListener.onLoginErrorReceived(HttpURLConnection.HTTP_NOT_FOUND);
        }
    }

    /**
     * Does the same as the client callback, except that on LOGGED_IN it stores a
     * DriverLoginResponse as D.sSelf.
     */
    private static class DriverLoginResponseCallback implements Callback<DriverLoginResponse> {
        private final LoginResponseListener mListener;

        private DriverLoginResponseCallback(LoginResponseListener responseListener) {
            mListener = responseListener;
        }

        @Override
        public void onResponse(Call<DriverLoginResponse> call, Response<DriverLoginResponse> response) {
            DriverLoginResponse r = response.body();
            if (r == null) {
                Log.e(TAG, response.message());
                mListener.onLoginErrorReceived(response.code());
            } else {
                D.sAccountStatus = LoginResponse.getAccountStatus(r.status);
                if (D.sAccountStatus.equals(D.AccountStatus.LOGGED_IN))
                    D.sSelf = r;
                else {
                    D.sSelf.setActivationCode(r.getActivationCode());
                    D.sSelf.setId(r.getId());
                    D.sSelf.setApiToken(r.getApiToken());
                }
                mListener.onLoginResponseReceived(D.sAccountStatus);
            }
        }

        @Override
        public void onFailure(Call<DriverLoginResponse> call, Throwable t) {
            TaxiBroker.log(t);
            mListener.onLoginErrorReceived(HttpURLConnection.HTTP_NOT_FOUND);
        }
    }
}
