/*
 * Supports the home fragment by loading the user's profile and handling card clicks. Constructing
 * it starts an asynchronous user-info request with the stored API token. When the response body's
 * status string equals "200", the profile fields are copied into D.sSelf; any other outcome leaves
 * them as they were. onCardClick returns one listener for the cards. It shows the same
 * confirmation dialog for every card, and only the activity opened on confirm differs.
 */
package com.dravitix.com.wared.viewmodels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.FragmentHomeBinding;
import com.dravitix.com.wared.views.activities.MapActivity;
import com.dravitix.com.wared.views.activities.RequestActivity;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.RequestApiToken;
import com.dravitix.core.taxibroker.webservice.models.responses.UserInfoResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFViewModel extends BaseObservable {

    private Context mContext;
    private FragmentHomeBinding mBinding;

    public HomeFViewModel(Context context, FragmentHomeBinding binding) {
        mContext = context;
        mBinding = binding;
        getUserInfo();
    }

    public View.OnClickListener onCardClick() {

        // One listener can be set on several cards; the branch below tells them apart by comparing
        // view ids with orderCard.
        return v -> {

            if (v.getId() == mBinding.orderCard.getId()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                builder.setMessage(R.string.ton_message);
                builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Starts the request screen only when the user confirms; cancel just dismisses
                    // the dialog.
                    mContext.startActivity(new Intent(mContext, RequestActivity.class));
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.cancel();
                });
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                builder.setMessage(R.string.ton_message);
                builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                    mContext.startActivity(new Intent(mContext, MapActivity.class));
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.cancel();
                });
                builder.show();
            }

        };
    }

    public void getUserInfo(){
        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, so D.sSelf is updated there some time after the constructor returns.
        TaxiBroker.getService(App.WARED).waredUserInfo(new RequestApiToken(D.sSelf.getApiToken())).enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {

                // Error responses carry no body
                if (response.body() == null) {
                    return;
                }

                String status = response.body().status;

                // The status is a string, so it is compared with the text "200" built from HTTP_OK
                // rather than with a number.
                if (status.equals(Integer.toString(HttpURLConnection.HTTP_OK))){
                    D.sSelf.setImage(response.body().user.profilePicture);
                    D.sSelf.setName(response.body().user.name);
                    D.sSelf.setPhone(response.body().user.phone);
                    D.sSelf.setEmail(response.body().user.email);
                    D.sSelf.setAddress(response.body().user.address);
                    // Coordinates are stored as text. Example: a latitude of 24.5 is stored as
                    // "24.5".
                    D.sSelf.setLatitude(String.valueOf(response.body().user.latitude));
                    D.sSelf.setLongitude(String.valueOf(response.body().user.longitude));
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                // A network failure is only logged, so values already in D.sSelf stay unchanged.
                t.printStackTrace();
            }
        });
    }
}
