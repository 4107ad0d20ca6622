/*
 * Handles the change-password form. onSubmitClick reads three text fields and checks that the new
 * password equals its confirmation and is at least five characters long. It then sends the new
 * password with the API token held in D.sSelf. A blocking progress dialog stays up while the
 * request runs and is dismissed from the Retrofit callback.
 */
package com.dravitix.com.wared.viewmodels;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitix.com.wared.R;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.SetPasswordRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordViewModel extends BaseObservable{

    private Context context;

    public ChangePasswordViewModel(Context context) {
        this.context = context;
    }

    //when click submit button ******
    public void onSubmitClick(View v, TextView currentPassView,
                              TextView passView, EditText confirmPassView){

        String currentPass = currentPassView.getText().toString();
        String pass        = passView.getText().toString();
        String confirmPass = confirmPassView.getText().toString();

        boolean isPassMatch = pass.equals(confirmPass);

        // A mismatch and a short entry share one error on the confirm field. For example, "abcd"
        // typed in both fields matches but fails at length 4, while "abcde" passes.
        if (!isPassMatch || confirmPass.length() < 5 ){
            //show error
            confirmPassView.setError(context.getString(R.string.password_mismatch));
        }
        else {
            // The dialog is indeterminate and not cancelable, so the user cannot dismiss it; only
            // the callbacks below do.
            ProgressDialog dialog = ProgressDialog.show(context, "",
                    context.getString(R.string.loading), true, false);

            // The new password is sent once it matches its confirmation.
            TaxiBroker.getService(App.WARED).setPassword( new SetPasswordRequest(
                    D.sSelf.getApiToken(),
                    pass)).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    // The success snackbar and the dismissal happen only when TaxiBroker.getBody
                    // returns a non-null body.
                    if (TaxiBroker.getBody( this, call, response) != null){
                        Util.snackbar(context, R.string.success_password_changed);
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    // On a transport failure the throwable is logged, a failure snackbar is shown
                    // and the dialog is dismissed.
                    TaxiBroker.log(t);
                    Util.snackbar(context, R.string.unable_password_changed);
                    dialog.dismiss();
                }
            });
        }
    }
}
