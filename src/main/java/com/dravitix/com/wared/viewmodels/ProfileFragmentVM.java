/*
 * Backs a profile screen through data binding: bindable getters expose fields of the User object
 * taken from D.sSelf plus an edit flag, and click handlers switch on editing, pick an image or
 * place, save, or log out. The constructor builds a blocking progress dialog, then fetches the
 * user from the server; a good reply overwrites the cached fields and refreshes every binding. One
 * boolean holds edit mode, and setEditEnabled changes it together with the three bindings derived
 * from it. A picked image's file path switches onSaveClick from a text-only update to a multipart
 * upload. Both paths check the email, fill in a default location, send asynchronously and leave
 * edit mode when the reply arrives.
 */
package com.dravitix.com.wared.viewmodels;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.dravitix.com.wared.BR;
import com.dravitix.com.wared.R;
import com.dravitix.com.wared.views.activities.LoginActivity;
import com.dravitix.core.ApiApplication;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.UserUtils;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.User;
import com.dravitix.core.taxibroker.webservice.models.requests.RequestApiToken;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.UserInfoResponse;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragmentVM extends BaseObservable {

    /**
     * Request codes come from View.generateViewId, so within one process run they differ from each
     * other and from generated view ids, but they are not fixed numbers; compare results against
     * these fields, never against literals.
     */
    public static final int RESULT_LOAD_IMAGE = View.generateViewId();
    public static final int PLACE_PICKER_REQUEST = View.generateViewId();
    private static final int REQUEST_WRITE_PERMISSION = View.generateViewId();
    Activity mActivity;
    ApiApplication app;
    /**
     * Assigned the reference held in D.sSelf, so setters called here change that same object.
     */
    User mUser;
    ForgotPasswordVM mFPVM;
    private ProgressDialog mDialog;
    /**
     * Empty means no new image was picked; onSaveClick uses this to choose between the upload and
     * the text-only request.
     */
    private String uploadFilePath = "";
    /**
     * Drives isEnable, getVisible and getMapImage; change it only through setEditEnabled so those
     * bindings are notified.
     */
    private boolean isEditEnabled = false;

    /**
     * mUser must be assigned before getUserInfo runs, because that call reads the user's API
     * token, and the dialog is built first so later save calls can show it.
     */
    public ProfileFragmentVM(final Activity context) {
        mActivity = context;
        app = (ApiApplication) mActivity.getApplicationContext();
        mUser = D.sSelf;
        Log.e("image is ", uploadFilePath);
        buildProgressDialog();


        getUserInfo();
    }

    /**
     * The dialog cannot be cancelled by the user, so every save path, including the invalid-email
     * branches, has to dismiss it itself.
     */
    private void buildProgressDialog() {

        mDialog = new ProgressDialog(mActivity);
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(false);

        mDialog.setMessage(mActivity.getString(R.string.loading));
    }

    @Bindable
    public String getFraImage() {
        return mUser.getImage();
    }

    @Bindable
    public String getFraName() {
        return mUser.getName();
    }

    @Bindable
    public String getFraMobile() {
        return mUser.getPhone();
    }

    @Bindable
    public String getFraEmail() {
        return mUser.getEmail();
    }

    /**
     * Returning null when not editing leaves the bound view with no map icon.
     */
    @Bindable
    public Drawable getMapImage() {
        return isEditEnabled ? ContextCompat.getDrawable(mActivity, R.drawable.ic_map2) : null;
    }

    /**
     * A null or empty address shows the location string resource instead; for example an address
     * of "" displays that placeholder, while "Main St" is shown as is.
     */
    @Bindable
    public String getFraAddress() {

        return mUser.getAddress() == null || mUser.getAddress().isEmpty() ?
                mActivity.getString(R.string.location) : mUser.getAddress();

    }

    /**
     * Only turns editing on; it goes off again when a save reply, a failure or an invalid email is
     * handled.
     */
    public void fraEdit(View v) {
        setEditEnabled(true);
    }

    /**
     * The three texts are read before the dialog is shown; a non-empty uploadFilePath, for example
     * a path picked from the gallery, sends the multipart request, otherwise the text-only one.
     */
    public void onSaveClick(View v, final EditText nameView, final TextView phoneView, final EditText emailView) {
        final String name = nameView.getText().toString();
        final String phone = phoneView.getText().toString();
        final String email = emailView.getText().toString();
        mDialog.show();
        if (uploadFilePath.isEmpty()) {
            trySendWithoutImage(name, email, phone);
        } else {
            trySendWithImage(name, email, phone);
        }
    }

    /**
     * Only results with RESULT_LOAD_IMAGE are handled here; other codes, including
     * PLACE_PICKER_REQUEST, and a null intent are ignored.
     */
    public void onActivityResult(Intent data, int requestCode) {
        if (requestCode == RESULT_LOAD_IMAGE && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // This reads the file path through the MediaStore DATA column. A provider that gives no
            // cursor, no row or no path leaves the current image as it is.
            Cursor cursor = mActivity.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null || !cursor.moveToFirst() || cursor.isNull(cursor.getColumnIndex(filePathColumn[0]))) {
                if (cursor != null) {
                    cursor.close();
                }
                Toast.makeText(mActivity, mActivity.getString(R.string.cannot_read_image), Toast.LENGTH_SHORT).show();
                return;
            }
            // The path goes into both uploadFilePath, which makes the next save upload the file,
            // and the user's image field, so the bound image shows the local file.
            uploadFilePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            mUser.setImage(uploadFilePath);
            cursor.close();
            // Only the image binding is refreshed, since no other property changed.
            notifyPropertyChanged(BR.fraImage);
        }
    }

    /**
     * Asks only on API 23 and above, where storage permission is granted at run time; the
     * request's result is not waited for.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivity.requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_PERMISSION);
        }
    }

    /**
     * Outside edit mode a tap on the picture does nothing; inside it the permission request and
     * the gallery picker are started one after the other.
     */
    public void onProfileClicked(View view) {
        if (isEditEnabled) {
            requestPermission();
            mActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
        }
    }

    /**
     * The stored user is cleared before the login screen starts; this activity is not finished
     * here.
     */
    public void logOutClicked(View v) {
        UserUtils.clearUser(mActivity);
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
    }

    /**
     * If Play Services is missing or needs repair the exception is only printed, so no picker
     * opens and the user sees nothing.
     */
    public void onLocationClicked(View view) {
        if (isEditEnabled) {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            try {
                mActivity.startActivityForResult(builder.build(mActivity), PLACE_PICKER_REQUEST);
            } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exposed to bindings as the enable property, which setEditEnabled notifies.
     */
    @Bindable
    public boolean isEnable() {
        return isEditEnabled;
    }

    @Bindable
    public int getVisible() {
        return isEditEnabled ? View.VISIBLE : View.GONE;
    }

    /**
     * An invalid email shows a toast and closes the dialog without any request; note that the
     * typed phone is not sent in this request.
     */
    private void trySendWithImage(final String name, final String email, final String phone) {
        if (Util.isValidEmail(email)) {
            // If any of latitude, longitude or address is null, all three are replaced with
            // defaults on the user object itself, so the defaults stay after this call.
            if (mUser.getLatitude() == null || mUser.getLongitude() == null || mUser.getAddress() == null) {
                mUser.setLatitude("0.0");
                mUser.setLongitude("0.0");
                mUser.setAddress("you don't have address");
            }
            File imageFile = new File(uploadFilePath);
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
            // The file part is named userImage and carries the file's own name; the other fields
            // go as plain-text parts.
            MultipartBody.Part image =
                    MultipartBody.Part.createFormData("userImage", imageFile.getName(), reqFile);
            RequestBody apiToken =
                    RequestBody.create(
                            MediaType.parse("text/plain"), mUser.getApiToken());

            RequestBody userName =
                    RequestBody.create(
                            MediaType.parse("text/plain"), name);
            // An email equal to the stored one is sent as an empty string, see
            // emailCheckNotTheSame.
            RequestBody userEmail =
                    RequestBody.create(
                            MediaType.parse("text/plain"), emailCheckNotTheSame(email));
            RequestBody userLatitude =
                    RequestBody.create(
                            MediaType.parse("text/plain"), mUser.getLatitude());

            RequestBody userLongitude =
                    RequestBody.create(
                            MediaType.parse("text/plain"), mUser.getLongitude());
            RequestBody userLocation =
                    RequestBody.create(
                            MediaType.parse("text/plain"), mUser.getAddress());
            // The call runs asynchronously; Retrofit on Android delivers these callbacks on the
            // main thread, which the dialog and toast calls need.
            TaxiBroker.getService(App.WARED).updateUserProfileData(
                    image, apiToken, userName, userEmail, userLatitude,
                    userLongitude, userLocation)
                    .enqueue(new Callback<StatusResponse>() {
                        @Override
                        public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                            // An HTTP error reply is handled as a failure; the status body is not
                            // read.
                            if (!response.isSuccessful()) {
                                onFailure(call, new IOException("HTTP " + response.code()));
                                return;
                            }
                            Log.e("Response Image ", "Done " + response.toString());
                            // On success editing ends, the user is saved and the dialog closes;
                            // uploadFilePath keeps its value, so a later save again takes the
                            // image branch.
                            setEditEnabled(false);
                            UserUtils.saveUser(mActivity);
                            mDialog.dismiss();
                            // A typed phone that differs from the user's phone opens the
                            // phone-update dialog from ForgotPasswordVM, and the user is saved
                            // once more afterwards.
                            if (!phone.equals(mUser.getPhone())) {
                                mFPVM = new ForgotPasswordVM(mActivity);
                                mFPVM.dialogUpdatePhone(phone).show();
                                UserUtils.saveUser(mActivity);
                            }
                        }

                        @Override
                        public void onFailure(Call<StatusResponse> call, Throwable t) {
                            Log.e("Response Image ", "Error " + t.toString());
                            Toast.makeText(mActivity, mActivity.getString(R.string.unable_to_submit_request), Toast.LENGTH_SHORT).show();
                            setEditEnabled(false);
                            mDialog.dismiss();
                        }
                    });
        } else {
            Toast.makeText(mActivity, mActivity.getString(R.string.toast_email_error), Toast.LENGTH_SHORT).show();
            mDialog.dismiss();
        }

    }

    /**
     * Sends the same text fields as the image branch through the service overload that takes no
     * file part.
     */
    private void trySendWithoutImage(final String name, final String email, final String phone) {
        if (Util.isValidEmail(email)) {
            if (mUser.getLatitude() == null || mUser.getLongitude() == null || mUser.getAddress() == null) {
                mUser.setLatitude("0.0");
                mUser.setLongitude("0.0");
                mUser.setAddress("you don't have address");
            }
            RequestBody apiToken =
                    RequestBody.create(
                            MediaType.parse("text/plain"), mUser.getApiToken());
            RequestBody userName =
                    RequestBody.create(
                            MediaType.parse("text/plain"), name);
            RequestBody userEmail =
                    RequestBody.create(
                            MediaType.parse("text/plain"), emailCheckNotTheSame(email));
            RequestBody userLatitude =
                    RequestBody.create(
                            MediaType.parse("text/plain"), mUser.getLatitude());

            RequestBody userLongitude =
                    RequestBody.create(
                            MediaType.parse("text/plain"), mUser.getLongitude());
            RequestBody userLocation =
                    RequestBody.create(
                            MediaType.parse("text/plain"), mUser.getAddress());
            TaxiBroker.getService(App.WARED).updateUserProfileData(
                    apiToken, userName, userEmail,
                    userLatitude, userLongitude, userLocation)
                    .enqueue(new Callback<StatusResponse>() {
                        @Override
                        public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                            // As in the image branch, an HTTP error reply is handled as a failure and
                            // any other reply counts as done. whenUploadFinish already dismisses the
                            // dialog, so the later dismiss only repeats it.
                            if (!response.isSuccessful()) {
                                onFailure(call, new IOException("HTTP " + response.code()));
                                return;
                            }
                            Log.e("Response Image ", "Done " + response.toString());
                            // whenUploadFinish empties the user's image field, ends editing and
                            // closes the dialog before saveUser runs.
                            whenUploadFinish();
                            UserUtils.saveUser(mActivity);
                            if (!phone.equals(mUser.getPhone())) {
                                mFPVM = new ForgotPasswordVM(mActivity);
                                mFPVM.dialogUpdatePhone(phone).show();
                                UserUtils.saveUser(mActivity);
                                mDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<StatusResponse> call, Throwable t) {
                            Log.e("Response Image ", "Error " + t.toString());
                            Toast.makeText(mActivity, mActivity.getString(R.string.unable_to_submit_request), Toast.LENGTH_SHORT).show();
                            // The failure path also empties the image field through
                            // whenUploadFinish.
                            whenUploadFinish();
                        }
                    });
        } else {
            Toast.makeText(mActivity, mActivity.getString(R.string.toast_email_error), Toast.LENGTH_SHORT).show();
            mDialog.dismiss();
        }
    }

    /**
     * Public, so it can be called again later to refresh the cached user from the server.
     */
    public void getUserInfo() {
        TaxiBroker.getService(App.WARED).waredUserInfo(new RequestApiToken(mUser.getApiToken())).enqueue(new
                                                                                                                 Callback<UserInfoResponse>
                                                                                                                         () {
                                                                                                                     @Override
                                                                                                                     public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                                                                                                                         // body() is null for a non-2xx reply; the cached user
                                                                                                                         // then stays. The server status is compared as the
                                                                                                                         // string "200".
                                                                                                                         if (response.body() == null) {
                                                                                                                             return;
                                                                                                                         }
                                                                                                                         String status = response.body().status;
                                                                                                                         if (status.equals(Integer.toString(HttpURLConnection.HTTP_OK))) {
                                                                                                                             // Each field of the returned user replaces the
                                                                                                                             // cached one, including nulls.
                                                                                                                             mUser.setImage(response.body().user.profilePicture);
                                                                                                                             mUser.setName(response.body().user.name);
                                                                                                                             mUser.setPhone(response.body().user.phone);
                                                                                                                             mUser.setEmail(response.body().user.email);
                                                                                                                             mUser.setAddress(response.body().user.address);
                                                                                                                             // String.valueOf gives text such as "24.7" for the
                                                                                                                             // stored coordinates, the same text form the save
                                                                                                                             // requests send.
                                                                                                                             mUser.setLatitude(String.valueOf(response.body().user.latitude));
                                                                                                                             mUser.setLongitude(String.valueOf(response.body().user.longitude));
                                                                                                                             // notifyChange refreshes every binding at once,
                                                                                                                             // since several fields changed together.
                                                                                                                             notifyChange();
                                                                                                                         }
                                                                                                                     }

                                                                                                                     @Override
                                                                                                                     public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                                                                                                                         // A failed fetch is only printed; the cached user
                                                                                                                         // values stay as they were.
                                                                                                                         t.printStackTrace();
                                                                                                                     }
                                                                                                                 }
        );
    }

    /**
     * Called only from the text-only branch, after both its success and failure replies.
     */
    private void whenUploadFinish() {
        mUser.setImage("");
        setEditEnabled(false);
        mDialog.dismiss();
    }

    /**
     * All three notified properties depend on the flag; without these calls the layout would keep
     * showing the old edit state.
     */
    private void setEditEnabled(boolean enable) {
        isEditEnabled = enable;
        notifyPropertyChanged(BR.enable);
        notifyPropertyChanged(BR.visible);
        notifyPropertyChanged(BR.mapImage);
    }

    private String emailCheckNotTheSame(String email) {
        return (mUser.getEmail() != null && mUser.getEmail().equals(email)) ? "" : email;
    }
}
