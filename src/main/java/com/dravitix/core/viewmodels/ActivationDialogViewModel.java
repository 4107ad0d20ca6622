/*
 * Backs the phone-entry page of the activation dialog. onNextClick sends the typed number to the
 * App.WARED forgetPassword call. On a "200" status it moves the ViewPager one page on and passes
 * the returned token to D.sSelf.setApiToken. editPhoneNumber unlocks editing by flipping a
 * bindable flag and raising the keyboard, and cancelClick closes the dialog.
 */
package com.dravitix.core.viewmodels;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dravitix.core.App;
import com.dravitix.core.BR;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.ForgetPassword;
import com.dravitix.core.taxibroker.webservice.models.responses.ApiTokenResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationDialogViewModel extends BaseObservable {

    private Context context;
    /**
     * Backs isClickable; it starts false, only editPhoneNumber sets it (to true), and nothing
     * shown resets it.
     */
    private boolean vailed = false;
    private AlertDialog mAlertDialogShowPone;

    public ActivationDialogViewModel(AlertDialog alertDialog, Context context) {

        this.context = context;
        mAlertDialogShowPone = alertDialog;
    }


    public void onNextClick(View view, ViewPager pager, EditText mEditText) {

        String phoneNumber = mEditText.getText().toString();

        // Numbers of ten characters or fewer are ignored silently: "0123456789" sends nothing,
        // while "01234567890" is sent.
        if (phoneNumber.length() > 10) {

            TaxiBroker.getService(App.WARED).forgetPassword(new ForgetPassword(phoneNumber))
                    .enqueue(new Callback<ApiTokenResponse>() {
                        @Override
                        public void onResponse(Call<ApiTokenResponse> call, Response<ApiTokenResponse> response) {
                            // body() is null on an HTTP error, which goes to the failure path.
                            if (response.body() == null) {
                                onFailure(call, new Throwable(response.toString()));
                                return;
                            }
                            String status = response.body().getStatus();
                            if (status.equals(Integer.toString(HttpURLConnection.HTTP_OK))) {
                                Log.d("Status", response.body().getStatus());
                                // The page advance and the token hand-off happen only on "200", so
                                // a rejected number leaves the page unchanged.
                                pager.setCurrentItem(pager.getCurrentItem() + 1);

                                D.sSelf.setApiToken(response.body().getApiToken());
                            } else if (status.equals(Integer.toString(HttpURLConnection.HTTP_UNAUTHORIZED))) {
                                // A "401" reply is only logged, and other statuses do nothing.
                                Log.d("Status", response.body().getStatus());

                            }
                        }

                        @Override
                        public void onFailure(Call<ApiTokenResponse> call, Throwable t) {
                            t.printStackTrace();
                        }
                    });

        }

    }

    public void cancelClick(View v) {

        mAlertDialogShowPone.dismiss();

    }

    /**
     * Marks the field editable, asks for a soft keyboard on it, and notifies BR.clickable so
     * bindings call isClickable again.
     */
    public void editPhoneNumber(View view, EditText mEditText) {

        vailed = true;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        notifyPropertyChanged(BR.clickable);

    }


    @Bindable
    public boolean isClickable() {
        return vailed;
    }

    /**
     * Read from D.sSelf each time bindings query it; no change notification is raised for it here,
     * so a changed phone shows only on rebinding.
     */
    @Bindable
    public String getPhone() {
        return D.sSelf.getPhone();
    }
}
