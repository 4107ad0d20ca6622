/*
 * Drives an activation-code dialog through data binding. onNextClick checks the typed code and
 * sends it with values from D.sSelf to the validateSMS call of the App.WARED service, cancelClick
 * closes the dialog, and resendCode calls forgetPassword with the same phone. Both calls run
 * asynchronously through Retrofit enqueue, so results arrive later in the callbacks. Those
 * callbacks compare the reply's status text with HTTP code strings such as "200" rather than using
 * the HTTP status itself.
 */
package com.dravitix.core.viewmodels;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dravitix.core.App;
import com.dravitix.core.R;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.ForgetPassword;
import com.dravitix.core.taxibroker.webservice.models.requests.ValidateRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.ApiTokenResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationCodeAlertDialog extends BaseObservable {

    /**
     * The dialog this model closes on success or on cancel; it is supplied by the caller.
     */
    private AlertDialog mAlertDialogActivation;
    /**
     * Used for resource strings and Toasts, including inside the callbacks after the request
     * returns, so it must stay usable until then.
     */
    private Context mContext;

    public ActivationCodeAlertDialog(AlertDialog alertDialog, Context context) {

        mAlertDialogActivation = alertDialog;

        mContext = context;
    }

    /**
     * Only a code of exactly five characters is sent: "1234" or "123456" puts an error on the
     * field and makes no request.
     */
    public void onNextClick(View v, EditText activation_code) {

        String activationCode = activation_code.getText().toString();

        if (activationCode.length() != 5)
            activation_code.setError(mContext.getString(R.string.invalid_activation_code_format));
        else {


            // The request passes D.sSelf.getApiToken() and D.sSelf.getPhone() with the typed code;
            // ActivationDialogViewModel.onNextClick hands its returned token to
            // D.sSelf.setApiToken.
            TaxiBroker.getService(App.WARED).validateSMS(new ValidateRequest(D.sSelf.getApiToken(),D.sSelf.getPhone(),activationCode))
                    .enqueue(new Callback<StatusResponse>() {
                        @Override
                        public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                            // A non-2xx reply gives a null body, which goes to the failure path;
                            // the status is compared as text such as "200".
                            if (response.body() == null) {
                                onFailure(call, new Throwable(response.toString()));
                                return;
                            }
                            // status must be present in the body, because equals is called on it
                            // directly.
                            String status = response.body().status;
                            // Only "200" closes the dialog; "401" or "400" keep it open with an
                            // invalid-code message, and any other status does nothing.
                            if (status.equals(Integer.toString(HttpURLConnection.HTTP_OK))) {
                                mAlertDialogActivation.dismiss();
                                Toast.makeText(mContext, "Activation Done", Toast.LENGTH_LONG).show();
                            } else if (status.equals(Integer.toString(HttpURLConnection.HTTP_UNAUTHORIZED)) || status.equals(Integer.toString(HttpURLConnection.HTTP_BAD_REQUEST))) {

                                Toast.makeText(mContext, mContext.getString(R.string.invalid_code), Toast.LENGTH_SHORT).show();


                            }
                        }

                        @Override
                        public void onFailure(Call<StatusResponse> call, Throwable t) {
                            // Network errors and null bodies both end here with the same message,
                            // and the dialog stays open.
                            Toast.makeText(mContext, mContext.getString(R.string.unable_to_submit_request), Toast.LENGTH_SHORT).show();
                        }
                    });
        }


    }

    /**
     * Closes the dialog without any request; a request already enqueued still runs its callback.
     */
    public void cancelClick(View v) {

        mAlertDialogActivation.dismiss();

    }

    /**
     * Sends forgetPassword again for the D.sSelf phone; the reply is only logged and its token is
     * not stored, unlike in ActivationDialogViewModel.
     */
    public void resendCode(View view) {
        TaxiBroker.getService(App.WARED).forgetPassword(new ForgetPassword(D.sSelf.getPhone()))
                .enqueue(new Callback<ApiTokenResponse>() {
                    @Override
                    public void onResponse(Call<ApiTokenResponse> call, Response<ApiTokenResponse> response) {
                        // A null body, as on an HTTP error status, is routed to onFailure, which
                        // only prints the stack trace.
                        if (response.body() == null) {
                            onFailure(call, new Throwable(response.toString()));
                            return;
                        }
                        String status = response.body().getStatus();
                        // Both handled statuses only log, so the user sees nothing whatever the
                        // result.
                        if (status.equals(Integer.toString(HttpURLConnection.HTTP_OK))) {
                            Log.d("Status", status);

                        } else if (status.equals(Integer.toString(HttpURLConnection.HTTP_UNAUTHORIZED))) {
                            Log.d("Status", status);

                        }
                    }

                    @Override
                    public void onFailure(Call<ApiTokenResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }
}
