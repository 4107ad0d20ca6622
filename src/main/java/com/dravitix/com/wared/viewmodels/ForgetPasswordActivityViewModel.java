/*
 * Completes a password reset. saveChanges reads the SMS code and the new password typed twice,
 * checks the two entries, and sends them through validateSMS with the phone number and API token
 * stored in D.sSelf. When the reply has a body, the user is taken to LoginActivity. A blocking
 * progress dialog covers the request.
 */
package com.dravitix.com.wared.viewmodels;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;
import android.widget.EditText;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.views.activities.LoginActivity;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.ValidateRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivityViewModel extends BaseObservable {

    private Context context;

    public ForgetPasswordActivityViewModel(Context context) {
        this.context = context;

    }

    //when click submit button ******
    public void saveChanges(View view, EditText codeEditText, EditText passwordEditText, EditText confirmEditText) {

        String code = codeEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String confirmPassword = confirmEditText.getText().toString();
        // The phone number and token come from the shared user state; ForgotPasswordVM stores both
        // there after a 200 forgetPassword reply.
        String phone = D.sSelf.getPhone();
        String api = D.sSelf.getApiToken();

        boolean isMatched = password.equals(confirmPassword);
        // This is the same rule as the change-password form: both entries must be equal and at
        // least 5 characters long. For example, "pass1" twice passes and "pass" twice fails.
        if (!isMatched || confirmPassword.length() < 5) {
            //show error
            confirmEditText.setError(context.getString(R.string.password_mismatch));
        } else {
            ProgressDialog dialog = ProgressDialog.show(context, "",
                    context.getString(R.string.loading), true, false);

            // Arguments are passed in the order token, new password, phone, code.
            TaxiBroker.getService(App.WARED).validateSMS(new ValidateRequest(
                    api,
                    password,
                    phone,
                    code
            )).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (TaxiBroker.getBody(this, call, response) != null) {
                        // The dialog is dismissed before LoginActivity starts, and the snackbar is
                        // shown on this context afterwards.
                        dialog.dismiss();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        Util.snackbar(context, R.string.success_password_changed);
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    // A failure logs the throwable, shows the error snackbar and dismisses the
                    // dialog.
                    TaxiBroker.log(t);
                    Util.snackbar(context, R.string.unable_password_changed);
                    dialog.dismiss();
                }
            });

        }

    }
}
