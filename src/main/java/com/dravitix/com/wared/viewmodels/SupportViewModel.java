/*
 * Sends a support message built from a title field and a message field. Send forwards to
 * ContactUs, which rejects blank text by setting an error on the first blank field. Otherwise it
 * posts both texts together with the current user's api token. When the reply carries a success
 * status, both fields are cleared and the pager moves back to page 0; a failed call shows a
 * snackbar.
 */
package com.dravitix.com.wared.viewmodels;

import android.content.Context;
import android.databinding.BaseObservable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.booking.rtlviewpager.RtlViewPager;
import com.dravitix.com.wared.R;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.User;
import com.dravitix.core.taxibroker.webservice.models.requests.ContactUsRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportViewModel extends BaseObservable {

  private Context mContext;
  private RtlViewPager mPager;
  User mUser;

  public SupportViewModel(Context context, RtlViewPager supportViewPager) {
    mContext = context;
    // The user is captured once at construction, so if D.sSelf is later replaced with another
    // object, this instance does not see it.
    mUser = D.sSelf;
    this.mPager = supportViewPager;
  }

  public void Send(View v, EditText title, EditText message) {
    ContactUs(title, message);
  }

  private void ContactUs(EditText title, EditText message) {
    String titleText = title.getText().toString();
    String messageText = message.getText().toString();
    // Text of spaces only counts as empty.
    boolean titleHasnotText = titleText.trim().equals("");
    boolean titleHasnotText2 = titleText.equals(" ");
    boolean messageHasnotText1 = messageText.trim().equals("");
    boolean messageHasnotText2 = messageText.equals(" ");
    if (titleHasnotText || titleHasnotText2) {
      // The title is checked first, so when both fields are blank only the title shows the error.
      title.setError(mContext.getString(R.string.can_not_be_empty));
    } else if (messageHasnotText1 || messageHasnotText2) {
      message.setError(mContext.getString(R.string.can_not_be_empty));
    } else {
      TaxiBroker.getService(App.WARED).contactUs(new ContactUsRequest(mUser.getApiToken(),
          title.getText().toString(), message.getText().toString()))
          .enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call,
                Response<StatusResponse> response) {

              // A 404 response is reported with the no-connection message, not as a server error.
              // Any other response without a success status shows nothing at all.
              if (HttpURLConnection.HTTP_NOT_FOUND == response.code()) {
                Util.snackbar(mContext, R.string.no_internet_connection);
              } else if (response.body() != null && response.body().status
                  .equals(Integer.toString(HttpURLConnection.HTTP_OK))) {
                // This is reached only when the body's status string equals "200", which is the
                // text form of HTTP_OK.
                Toast.makeText(mContext, "Done", Toast.LENGTH_SHORT).show();
                title.setText("");
                message.setText("");
                // After a successful send, the support pager goes back to its first page.
                mPager.setCurrentItem(0);
              }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {

              Log.e("if Error ", t.toString());
              // An unknown-host failure shows the connection message, and other failures a
              // general one.
              if (t.toString().contains("UnknownHostException")) {
                Util.snackbar(mContext, R.string.no_internet_connection);
              } else {
                Util.snackbar(mContext, R.string.unable_to_submit_request);
              }
            }
          });
    }
  }
}
