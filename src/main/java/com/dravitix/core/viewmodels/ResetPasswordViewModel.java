/*
 * Drives a password-reset dialog whose ViewFlipper moves from phone-number entry to code entry
 * and, unless the code step is flagged as the end, on to a new-password step. The phone number
 * accepted in the first step is stored and reused to validate the code and to ask for a new one. A
 * successful validation stores the returned API token on D.sSelf, and the password step then sends
 * that token. Each server call picks the client or driver endpoint from the App.Type given at
 * construction and shows the pressed button as disabled while the request is pending. Cancelling
 * sets a flag checked by the failure handlers and the phone step's reply handler; a resend
 * countdown reaches the layout through two bindable properties.
 */
package com.dravitix.core.viewmodels;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.dravitix.core.App;
import com.dravitix.core.BR;
import com.dravitix.core.R;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.TaxiBrokerService;
import com.dravitix.core.taxibroker.webservice.models.User;
import com.dravitix.core.taxibroker.webservice.models.requests.ForgetPassword;
import com.dravitix.core.taxibroker.webservice.models.requests.SetPasswordRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.ValidateRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.ClientLoginResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordViewModel extends BaseObservable{

    /**
     * Milliseconds between allowed resends, so the resend button shows a 30 second countdown.
     */
    private static final long DEFAULT_RESEND_DELAY = 30000;

    private final Activity mActivity;
    private final App mApp;
    private final App.Type mType;
    private final DialogInterface mDialogInterface;
    /**
     * Milliseconds left before resend is allowed again, where 0 or less means enabled; it is
     * written only through setResendDelay so bound views are told of each change.
     */
    private long mResendTimeRemaining = 0;
    /**
     * Set once the dialog is cancelled and never cleared, so handlers that check it leave the
     * views of a closed dialog untouched.
     */
    private boolean mRequestCancelled;
    /**
     * Empty until a valid number is submitted on the first page; code validation and resend both
     * read it afterwards.
     */
    private String mPhoneNumber = "";

    public ResetPasswordViewModel(Activity activity, App app, App.Type type, Dialog dialogInterface) {

        mActivity = activity;
        mApp = app;
        mType = type;
        // A back press or outside touch cancels the dialog through this listener, so the cancel
        // flag is set the same way as with the cancel button.
        dialogInterface.setOnCancelListener(dialog -> onCancelClick(null));
        mDialogInterface = dialogInterface;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void onCancelClick(View view) {

        // The flag is set before cancel() so any reply still in flight already sees it.
        mRequestCancelled = true;
        mDialogInterface.cancel();
    }

    public void onSubmitPasswordClick(final Button submitButton, EditText passOneView, EditText passTwoView) {

        final String passOne = passOneView.getText().toString();
        String passTwo = passTwoView.getText().toString();

        // The length rule from Util.isValidPassword is checked first, then the two entries must
        // match; a click shows at most one error.
        if (!Util.isValidPassword(passOne))
            passOneView.setError(submitButton.getContext().getString(R.string.password_length));
        else if (!passOne.equals(passTwo))
            passTwoView.setError(submitButton.getContext().getString(R.string.passwordMismatch));
        else {
            passOneView.setError(null);
            passTwoView.setError(null);
            setButtonEnabled(submitButton, false);
            TaxiBrokerService s = TaxiBroker.getService(mApp);
            // The token is the one stored on D.sSelf by a successful code validation.
            SetPasswordRequest request = new SetPasswordRequest(D.sSelf.getApiToken(), passOne);
            Call<StatusResponse> call;
            // Only CLIENT uses the client endpoint; every other type goes to the driver endpoint.
            switch (mType) {
                case CLIENT:
                    call = s.setPassword(request);
                    break;
                default:
                    call = s.driverSetPassword(request);
            }
            call.enqueue(new Callback<StatusResponse>() {

                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    // TaxiBroker.getBody gets this callback, the call and the response; the button
                    // comes back and the dialog closes only when it returns a body.
                    if (TaxiBroker.getBody(this, call, response) != null) {
                        setButtonEnabled(submitButton, true);
                        onSuccess();
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable throwable) {
                    TaxiBroker.log(throwable);
                    // After a cancel the dialog is gone, so only the error is logged.
                    if (!mRequestCancelled) {
                        setButtonEnabled(submitButton, true);
                        passTwoView.setError(submitButton.getContext().getString(R.string.unable_to_submit_request));
                    }
                }
            });
        }
    }

    public void onSubmitVerificationCodeClick(final Button submitButton, final ViewFlipper flipper, final EditText codeView, final boolean end) {

        final String code = codeView.getText().toString();
        // Codes shorter than five characters are rejected before any request, e.g. "1234" gets an
        // error.
        if (code.length() < 5)
            codeView.setError(submitButton.getContext().getString(R.string.verification_code_length));
        else {
            codeView.setError(null);
            ValidateRequest request = null;
            // The request body is built only for the CARGO app, from the stored phone number and
            // the entered code.
            switch (mApp) {
                case CARGO:
                    request = ValidateRequest.getCargoRequest(mPhoneNumber, code);
                    break;
            }
            setButtonEnabled(submitButton, false);
            TaxiBrokerService s = TaxiBroker.getService(mApp);
            Call<ClientLoginResponse> call;
            switch (mType) {
                case CLIENT:
                    call = s.doValidate(request);
                    break;
                default:
                    call = s.driverValidate(request);
            }
            call.enqueue(new Callback<ClientLoginResponse>() {
                @Override
                public void onResponse(Call<ClientLoginResponse> call, Response<ClientLoginResponse> response) {
                    // The reply is read as a User; a null body is routed to onFailure with an
                    // empty message.
                    User r = response.body();
                    if(r == null)
                        onFailure(call, new Throwable(""));
                    else {
                        // "done" saves the returned token for the password step, then closes the
                        // dialog if this is the end step or shows the next page; "error" marks the
                        // code as invalid; any other status changes only the button.
                        switch (r.getStatus()) {
                            case "done":
                                D.sSelf.setApiToken(r.getApiToken());
                                if (end)
                                    onSuccess();
                                else
                                    flipper.showNext();
                                break;
                            case "error":
                                codeView.setError(submitButton.getContext().getString(R.string.invalid_code));
                                break;
                        }
                        // Runs after every non-null reply, whatever its status.
                        setButtonEnabled(submitButton, true);
                    }
                }

                @Override
                public void onFailure(Call<ClientLoginResponse> call, Throwable throwable) {
                    TaxiBroker.log(throwable);
                    if (!mRequestCancelled) {
                        setButtonEnabled(submitButton, true);
                        codeView.setError(submitButton.getContext().getString(R.string.unable_to_submit_request));
                    }
                }
            });
        }
    }

    public void onSuccess() {
        // Dismissing does not trigger the cancel listener, so mRequestCancelled stays false.
        mDialogInterface.dismiss();
    }

    /**
     * Asks for a new code for the stored number and starts the countdown at once, without waiting
     * for the reply.
     */
    public void onResendClick(View view) {

        // A new code is asked for the number given on the first page, as that page does.
        TaxiBrokerService s = TaxiBroker.getService(mApp);
        ForgetPassword request = new ForgetPassword(mPhoneNumber);
        (mType == App.Type.CLIENT ? s.doForgetPassword(request) : s.driverForgetPassword(request)).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // The reply is only handed to TaxiBroker.getBody; its result is not used here.
                TaxiBroker.getBody(this, call, response);
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable throwable) {
                TaxiBroker.log(throwable);
            }
        });
        // Set before the timer is built because the timer's length is read from
        // mResendTimeRemaining.
        setResendDelay(DEFAULT_RESEND_DELAY);
        // Each tick lowers the stored value by 1000 instead of using millisUntilFinished, e.g.
        // 30000 becomes 29000 and shows "(29)"; onFinish forces 0 so resend becomes enabled at the
        // end.
        new CountDownTimer(mResendTimeRemaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setResendDelay(mResendTimeRemaining - 1000);
            }

            @Override
            public void onFinish() {
                setResendDelay(0);
            }
        }.start();
    }

    /**
     * Both bindable properties are derived from this one field, so both are notified on every
     * change.
     */
    private void setResendDelay(long delay) {

        mResendTimeRemaining = delay;
        notifyPropertyChanged(BR.resendText);
        notifyPropertyChanged(BR.resendEnabled);
    }

    @Bindable
    public boolean getResendEnabled() {
        // A negative remainder also counts as expired.
        return mResendTimeRemaining <= 0;
    }

    @Bindable
    public String getResendText() {
        // Whole seconds come from integer division, e.g. 29500 ms shows the resend label followed
        // by "(29)".
        return mResendTimeRemaining <= 0 ? mActivity.getString(R.string.resend) : mActivity.getString(R.string.resend) + " (" + (mResendTimeRemaining / 1000) + ")";
    }

    public void onSubmitPhoneNumberClick(View view, ViewFlipper flipper, EditText phoneView) {

        final String phoneNumber = phoneView.getText().toString();
        // An invalid number gets an error and no request is sent.
        if (Util.isValidPhoneNumber(phoneNumber)) {
            phoneView.setError(null);
            // Stored before the reply arrives; the code and resend steps use this value.
            mPhoneNumber = phoneNumber;
            Util.hideKeyboard(view);
            // The clicked view is cast to Button, so this handler has to be bound to a Button.
            final Button nextButton = (Button) view;
            setButtonEnabled(nextButton, false);
            TaxiBrokerService s = TaxiBroker.getService(mApp);
            ForgetPassword request = new ForgetPassword(phoneNumber);
            Call<StatusResponse> call;
            switch (mType) {
                case CLIENT:
                    call = s.doForgetPassword(request);
                    break;
                default:
                    call = s.driverForgetPassword(request);
            }
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                    StatusResponse r = response.body();
                    // A null body goes through the failure path, so the user sees the error and
                    // the button comes back; a late reply after a cancel is ignored.
                    if (r == null)
                        onFailure(call, new Throwable(""));
                    else if (!mRequestCancelled) {
                        // "error" means the number is not registered; any other status moves on to
                        // the code page.
                        if ("error".equals(r.getStatus()))
                            phoneView.setError(view.getContext().getString(R.string.unregistered_phone_number));
                        else {
                            flipper.showNext();
                        }
                        setButtonEnabled(nextButton, true);
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable throwable) {
                    TaxiBroker.log(throwable);
                    if (!mRequestCancelled) {
                        phoneView.setError(view.getContext().getString(R.string.unable_to_submit_request));
                        setButtonEnabled(nextButton, true);
                    }
                }
            });
        } else
            phoneView.setError(view.getContext().getString(R.string.invalid_phone_number));
    }

    // Shows a "checking" label and blocks the button while a request is pending
    private void setButtonEnabled(Button next, boolean enabled) {

        // Every step's button gets the same next label back when it is re-enabled.
        next.setText(enabled ? R.string.next : R.string.checking);
        next.setEnabled(enabled);
    }
}
