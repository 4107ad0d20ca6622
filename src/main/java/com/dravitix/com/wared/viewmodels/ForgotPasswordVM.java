/*
 * Drives three dialogs (forgot password, activation code and phone update), each inflated with its
 * binding and this view model attached, and their button handlers. Each handler validates its
 * input, then calls the TaxiBroker service and reacts to the string status in the reply body with
 * toasts, dialog dismissal and updates to the shared user. The check flag, exposed as the bindable
 * enable property, is off while a forgot-password request is pending. A dialog's builder method
 * must run before its cancel or success paths, which dismiss the stored dialog field.
 */
package com.dravitix.com.wared.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dravitix.com.wared.BR;
import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.AlertDialogActivateCodeBinding;
import com.dravitix.com.wared.databinding.AlertDialogForgotPasswordBinding;
import com.dravitix.com.wared.databinding.AlertDialogUpdatePhoneBinding;
import com.dravitix.com.wared.views.activities.ForgetPasswordActivity;
import com.dravitix.core.ApiApplication;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.User;
import com.dravitix.core.taxibroker.webservice.models.requests.ForgetPassword;
import com.dravitix.core.taxibroker.webservice.models.requests.UpdatePhone;
import com.dravitix.core.taxibroker.webservice.models.requests.ValidateRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.ApiTokenResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordVM extends BaseObservable {

    /**
     * Static, so the number is shared by every instance and kept between dialogs; verifyF,
     * updatePhoneVolley and dialogUpdatePhone each overwrite it.
     */
    static String phone_number = "";
    AlertDialog mForgotDialog,mActivateDialog,mUpdatePhone;
    /**
     * Also static; holds the last typed activation code and is reset to empty after a 200 or 300
     * validation reply.
     */
    static String active_code = "";
    /**
     * Backing value for isEnable; it is assigned only through setCheck, so BR.enable listeners are
     * notified on every change.
     */
    boolean check = true;
    Context mContext;
    ApiApplication app;
    User mUser;

    public ForgotPasswordVM(Context context) {

        mContext = context;
        app  = (ApiApplication) mContext.getApplicationContext();
        // Keeps the D.sSelf reference held at construction; activation and phone update read the
        // token and write the phone through it.
        mUser = D.sSelf;
    }

    @Bindable
    public boolean isEnable() { return check; }

    public void verifyF(View v,EditText phone){
        // Disables the button; forgotPasswordVolley turns it back on when the reply comes, or at
        // once when the number is refused before sending.
        setCheck(false);
        phone_number = phone.getText().toString();
        forgotPasswordVolley();
    }
    public void cancelF(View v){
        mForgotDialog.dismiss();
    }
    public void verifyC(View v,EditText code){
        active_code = code.getText().toString();
        RegiserActivationVolley();
    }
    public void cancelC(View v){
        mActivateDialog.dismiss();
    }
    public void resendC(View v,EditText code){
        active_code = code.getText().toString();
        toastMessage(R.string.done).show();
    }
    @Bindable
    public String getPhoneNumber(){
        // Bound as phoneNumber; dialogUpdatePhone notifies that property after changing the
        // number.
        return phone_number.isEmpty()?"":phone_number;
    }

    public void cancelU(View v){
        mUpdatePhone.dismiss();
    }
    public void verifyU(View v, TextView phoneView){
        updatePhoneVolley(phoneView.getText().toString());
    }


    /**************************FORGET PASSWORD VOLLEY**********************************/
    private void forgotPasswordVolley() {
        // Input is refused before any request: an empty number gives toast_confirm_phone and 8 or
        // fewer characters give toast_mobile, so "12345678" is refused and "123456789" is sent.
        if (phone_number.isEmpty()) {
          toastMessage(R.string.toast_confirm_phone).show();
        }else if (phone_number.length()<=8){
            toastMessage(R.string.toast_mobile).show();
        }
        else {
            TaxiBroker.getService(App.WARED).forgetPassword(new ForgetPassword(phone_number)).enqueue(new Callback<ApiTokenResponse>() {
                @Override
                public void onResponse(Call<ApiTokenResponse> call, Response<ApiTokenResponse> response) {
                        // The button is re-enabled first, so every reply, even one without a body,
                        // unlocks it.
                        setCheck(true);
                        // response.body() is null on HTTP errors.
                        if (response.body() == null) {
                            toastMessage(R.string.unable_to_submit_request).show();
                            return;
                        }
                        String status = response.body().getStatus();
                        // Statuses are strings, compared with the decimal text of the HTTP code,
                        // e.g. "200".
                        if (status.equals(Integer.toString(HttpURLConnection.HTTP_OK))){
                            //register success from server
                            mForgotDialog.dismiss();
                            // The token and phone are saved on the shared user so that
                            // ForgetPasswordActivity's view model can send them with the SMS code.
                            D.sSelf.setApiToken(response.body().getApiToken());

                            D.sSelf.setPhone(phone_number);
                            //success
                            mContext.startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                        }else if (status.equals(Integer.toString(HttpURLConnection.HTTP_UNAUTHORIZED))||status.equals(Integer.toString(HttpURLConnection.HTTP_FORBIDDEN))) {
                            toastMessage(R.string.toast_mobile_invalid).show();
                        }
                }

                @Override
                public void onFailure(Call<ApiTokenResponse> call, Throwable t) {
                    setCheck(true);
                    toastMessage(R.string.no_internet_connection).show();
                }
            });
            // Returning here skips the setCheck(true) below, so the button stays disabled until a
            // callback runs.
            return;
        }
        // Reached only when the number was refused, which re-enables the button at once.
        setCheck(true);
    }

    /**************************REGISTER ACTIVATE VOLLEY**********************************/
    private void RegiserActivationVolley(){
        // The code must be exactly 5 characters: "1234" or "123456" gives toast_code, and an empty
        // code gives toast_field_error.
        if (active_code.isEmpty()){
            toastMessage(R.string.toast_field_error).show();
        }else if (active_code.length()!=5){
            toastMessage(R.string.toast_code).show();
        }else {
            // Three-argument request: the token held by mUser, the shared phone number and the
            // code.
            TaxiBroker.getService(App.WARED).validateSMS(new ValidateRequest(mUser.getApiToken(),
                    phone_number,active_code)).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (response.body() == null) {
                        toastMessage(R.string.unable_to_submit_request).show();
                        return;
                    }
                    String status = response.body().status;
                    // A 200 closes the dialog, clears the code and saves the phone on the user; a
                    // 300 closes the dialog and clears the code with a message but saves no phone.
                    if (status.equals(Integer.toString(HttpURLConnection.HTTP_OK))){
                        //active from server
                        mActivateDialog.dismiss();
                        active_code="";
                        mUser.setPhone(phone_number);
                    }else if (status.equals(Integer.toString(HttpURLConnection.HTTP_MULT_CHOICE))){
                        toastMessage(R.string.toast_done_code).show();
                        mActivateDialog.dismiss();
                        active_code="";
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    toastMessage(R.string.no_internet_connection).show();
                }
            });
        }
        // Runs on every path, straight after enqueue rather than on the reply.
        setCheck(true);
    }

    private void updatePhoneVolley(String phone){
        // The number is stored before validation, so even a refused number replaces the shared
        // one.
        phone_number = phone;
        if (phone.isEmpty()){
            toastMessage(R.string.toast_field_error).show();
        }else if (phone.length()<=8){
            toastMessage(R.string.toast_mobile).show();
        }else {
            //when click update button ******
            TaxiBroker.getService(App.WARED).updatePhone(new UpdatePhone(mUser.getApiToken(),
                    phone)).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (response.body() == null) {
                        toastMessage(R.string.unable_to_submit_request).show();
                        return;
                    }
                    // On 200 the update dialog closes and a fresh activation dialog opens,
                    // replacing mActivateDialog so that verifyC and cancelC act on the new one.
                    if (Status(response.body().status,HttpURLConnection.HTTP_OK)){
                            //change phone from server
                        mUpdatePhone.dismiss();
                        dialogActivateCode().show();
                    }else if (Status(response.body().status,HttpURLConnection.HTTP_UNAUTHORIZED)){
                        toastMessage(R.string.toast_mobile_invalid).show();
                    }else if (Status(response.body().status,HttpURLConnection.HTTP_FORBIDDEN)){
                            //Already exist
                        toastMessage(R.string.toast_mobile_exist).show();
                    }
                    else {
                        toastMessage(R.string.toast_mobile_exist).show();
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    toastMessage(R.string.no_internet_connection).show();
                }
            });
            // Reached only when a request was sent; refused input leaves check as it was.
            setCheck(true);
        }
    }

    /**
     * Must be called before cancelF or a 200 forgot reply, since both dismiss the mForgotDialog it
     * stores.
     */
    public AlertDialog dialogForgetPassword(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialogForgotPasswordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.alert_dialog_forgot_password,null,false);
        builder.setView(binding.getRoot());
        binding.setForgotVM(this);
        mForgotDialog = builder.create();
        mForgotDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return mForgotDialog;
    }

    /**
     * Called directly or after a 200 phone update; it stores mActivateDialog for verifyC and
     * cancelC.
     */
    public AlertDialog dialogActivateCode(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialogActivateCodeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.alert_dialog_activate_code,null,false);
        builder.setView(binding.getRoot());
        binding.setActivateVM(this);
        mActivateDialog = builder.create();
        mActivateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return mActivateDialog;
    }



    public AlertDialog dialogUpdatePhone(String phone){
        // Stores the phone so getPhoneNumber returns it, and notifies BR.phoneNumber for bindings
        // already observing this view model; the update binding below receives this view model
        // afterwards.
        phone_number = phone;
        notifyPropertyChanged(BR.phoneNumber);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialogUpdatePhoneBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.alert_dialog_update_phone,null,false);
        builder.setView(binding.getRoot());
        binding.setUpdatePhoneVM(this);
        mUpdatePhone = builder.create();
        mUpdatePhone.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        return mUpdatePhone;
    }


    /**
     * Returns a Toast that is not yet shown; each caller calls show.
     */
    private Toast toastMessage(int toast){
        return Toast.makeText(mContext, mContext.getString(toast), Toast.LENGTH_SHORT);
    }

    private void setCheck(boolean check){
        this.check = check;
        notifyPropertyChanged(BR.enable);
    }

    /**
     * Compares the status text with the decimal form of number, e.g. "403" matches 403.
     */
    private boolean Status(String status,int number){
        return status.equals(Integer.toString(number));
    }
};
