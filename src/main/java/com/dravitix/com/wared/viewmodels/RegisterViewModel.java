/*
 * Drives a three-step sign-up screen: mobile number and password, SMS activation code, then name.
 * Text watchers copy what the user types into the mobile, password, activation and name strings.
 * One button's click listener reads the pager's current page and runs the matching step. Each step
 * checks the stored text locally, then sends a Retrofit call through TaxiBroker and, on success,
 * moves the ViewPager to the next page. The TabHost and ViewPager follow each other through two
 * listeners, and the bindable buttonText property switches the button label between next and
 * register. The token and id returned by the first step are stored on mUser and reused by the
 * later calls.
 */
package com.dravitix.com.wared.viewmodels;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.dravitix.com.wared.BR;
import com.dravitix.com.wared.R;
import com.dravitix.com.wared.adapters.RegisterPagerAdapter;
import com.dravitix.com.wared.databinding.ActivityRegisterBinding;
import com.dravitix.com.wared.views.activities.HomeActivity;
import com.dravitix.com.wared.views.activities.LoginActivity;
import com.dravitix.com.wared.views.fragments.RegisterActivationFragment;
import com.dravitix.com.wared.views.fragments.RegisterMobileFragment;
import com.dravitix.com.wared.views.fragments.RegisterNameFragment;
import com.dravitix.core.ApiApplication;
import com.dravitix.core.App;
import com.dravitix.core.helpers.AfterTextChangedWatcher;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.OnTextChangedWatcher;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.User;
import com.dravitix.core.taxibroker.webservice.models.requests.RegisterRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.ValidateRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.RegisterResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterViewModel extends BaseObservable {

    private static final String TAG = "Response is ";
    /**
     * The input strings start empty rather than null, so the equals("") and length() checks in the
     * step methods can run before the user has typed anything.
     */
    private String mMobile = "";
    private String mPassword = "";
    private String mActivate = "";
    private String mName = "";

    Context mContext;

    /**
     * The object read from D.sSelf; the phone step writes its api token and id, and the activation
     * and name steps send that token.
     */
    User mUser;

    FragmentManager mGetSupportFragmentManager;

    /**
     * Label for the bound step button, read by getButtonText; each change is followed by
     * notifyPropertyChanged(BR.buttonText) so the layout redraws it.
     */
    String mButtonName;

    /**
     * Built once by Dialog() in the constructor and closed by dissmissDialog(); the phone step
     * uses its own local ProgressDialog instead.
     */
    private ProgressDialog mDialog;

    /**
     * Gives access to the step button, which the activation step disables while its request is in
     * flight.
     */
    ActivityRegisterBinding binding;

    ApiApplication app;



    public RegisterViewModel(ActivityRegisterBinding binding, Context context, FragmentManager fragmentManager) {

        mContext = context;

        mGetSupportFragmentManager = fragmentManager;

        // The cast requires the application context to be an ApiApplication; any other type throws
        // ClassCastException here.
        app = ((ApiApplication) context.getApplicationContext());

        mUser = D.sSelf;

        mButtonName = mContext.getString(R.string.next);

        this.binding = binding;

        // Dialog() reads mContext, so it has to run after mContext is assigned.
        Dialog();


    }

    /**
     * Runs when a layout binds the "tabs" attribute; setup() must come before any addTab. Tabs are
     * added in the same order as the pager's fragments, so tab index and page index match (0
     * mobile, 1 activation, 2 name). Only the third tab hides its line_view.
     */
    @BindingAdapter("tabs")
    public static void setTabs(TabHost tabHost, RegisterViewModel vm) {
        tabHost.setup();
        changeDrawable(vm.mContext, tabHost, vm.mContext.getString(R.string.mobile), R.drawable.one, View.VISIBLE);
        changeDrawable(vm.mContext, tabHost, vm.mContext.getString(R.string.activation), R.drawable.two, View.VISIBLE);
        changeDrawable(vm.mContext, tabHost, vm.mContext.getString(R.string.name), R.drawable.three, View.GONE);
    }

    @BindingAdapter("widget")
    public static void setWidget(TabWidget tabWidget, RegisterViewModel vm) {
        // A disabled TabWidget ignores taps on the indicators, so the step changes only through
        // the pager and the button.
        tabWidget.setEnabled(false);
    }

    /**
     * Every tab is created with the same empty tag, so tab ids cannot tell the tabs apart; the
     * listeners work with tab indexes instead.
     */
    public static void changeDrawable(Context context, TabHost tabHost, String text, int iconId, int visible) {
        View tabView = createTabView(context, text, iconId, visible);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("");
        tabSpec.setIndicator(tabView);
        tabSpec.setContent(new FakeContent(context.getApplicationContext()));
        tabHost.addTab(tabSpec);
    }

    private static View createTabView(Context context, String text, int iconId, int visible) {
        // Inflating with a null parent means the custom_tab root's layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        view.findViewById(R.id.line_view).setVisibility(visible);
        TextView tv = view.findViewById(R.id.tab_tv_title);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        ImageView iv = view.findViewById(R.id.tab_background_iv_icon);
        iv.setImageResource(iconId);
        return view;
    }

    /**
     * The dialog spins indefinitely and cannot be closed with the back button; only
     * dissmissDialog() closes it.
     */
    private void Dialog() {
        mDialog = new ProgressDialog(mContext);
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(false);
        mDialog.setMessage(mContext.getString(R.string.loading));
    }

    private void dissmissDialog() {
        mDialog.dismiss();
    }

    /**
     * The tabId argument is ignored because all tabs share the tag "", so the index from
     * getCurrentTab() decides the step. The cast on the scroll-view line requires mContext to be
     * an Activity.
     */
    public TabHost.OnTabChangeListener onTabChanged(TabHost tabHost, ViewPager pager) {
        return tabId -> {

            int selected = tabHost.getCurrentTab();
            // Index 2 is the name page, the last step, so its button reads register; every other
            // page reads next.
            if (selected == 2)
                mButtonName = mContext.getString(R.string.register);
            else
                mButtonName = mContext.getString(R.string.next);
            // This selects the matching pager page. The pager listener then sets the same tab
            // again, and because that tab is already current the two listeners do not keep calling
            // each other.
            pager.setCurrentItem(selected);
            notifyPropertyChanged(BR.buttonText);
            // Keep the selected tab centered in the scroll strip
            HorizontalScrollView horizontalScrollView = ((Activity) mContext).findViewById(R.id.hScrollView);
            View tabView = tabHost.getCurrentTabView();
            // Example: tab left 400, strip width 300, tab width 100 gives 400 - (300 - 100) / 2 =
            // 300, which puts the tab in the middle of the strip.
            int scrollPos = tabView.getLeft() - (horizontalScrollView.getWidth() - tabView.getWidth()) / 2;
            horizontalScrollView.smoothScrollTo(scrollPos, 0);
        };
    }

    /**
     * Each call builds new fragment instances. The order must match the tab order and the indexes
     * 0, 1 and 2 that Register checks.
     */
    public RegisterPagerAdapter getAdapter() {

        List<Fragment> listFragments = new ArrayList<>();

        listFragments.add(new RegisterMobileFragment());

        listFragments.add(new RegisterActivationFragment());

        listFragments.add(new RegisterNameFragment());

        return new RegisterPagerAdapter(mGetSupportFragmentManager, listFragments);
    }

    public ViewPager.OnPageChangeListener pageChanged(ViewPager pager, TabHost tabHost) {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Swiping selects the tab with the same index, which fires onTabChanged so the button
            // label and the tab strip scroll position follow the swipe.
            public void onPageSelected(int position) {

                tabHost.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    @Bindable
    public String getButtonText() {
        return mButtonName;
    }

    /**
     * Each getter returns a new watcher that only stores the text and does not notify bindings;
     * the step methods read the stored strings when the button is pressed.
     */
    @Bindable
    public TextWatcher getMobileNumber() {
        return new OnTextChangedWatcher() {
            @Override
            public void onChanged(CharSequence s, int start, int before, int count) {
                mMobile = s.toString();
            }
        };
    }

    @Bindable
    public TextWatcher getPassword() {
        return new OnTextChangedWatcher() {
            @Override
            public void onChanged(CharSequence s, int start, int before, int count) {
                mPassword = s.toString();
            }
        };
    }

    @Bindable
    public TextWatcher getUserName() {
        return new OnTextChangedWatcher() {
            @Override
            public void onChanged(CharSequence s, int start, int before, int count) {
                mName = s.toString();
            }
        };
    }

    @Bindable
    public TextWatcher getActivation() {
        // This watcher reads the text after the change, while the others read it during the
        // change; both store the full current text.
        return new AfterTextChangedWatcher() {
            @Override
            public void afterChanged(Editable s) {
                mActivate = s.toString();
            }
        };
    }

    public View.OnClickListener login() {
        // LoginActivity opens on top of this screen, and this activity is not finished.
        return v -> mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * The pager index picks the step. Only the activation step disables the button before it runs,
     * and RegiserActivationRetrofit enables it again on every path.
     */
    public View.OnClickListener Register(ViewPager viewPager) {
        return v -> {

            if (viewPager.getCurrentItem() == 0)
                RegiserPhoneRetrofit(viewPager);
            else if (viewPager.getCurrentItem() == 1) {
                binding.button.setEnabled(false);
                RegiserActivationRetrofit(viewPager);
            } else
                RegisterName();
        };
    }

    public void driverRegister(View v) {
        // The sign-up page opens in whichever app handles ACTION_VIEW for that address, usually a
        // browser.
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://driver-signup.example")));
    }

    private void RegiserPhoneRetrofit(ViewPager view) {
        // Checks run in order and only the first failure shows a toast. The mobile needs more than
        // 8 characters (9 passes, 8 fails) and the password more than 5 (6 passes).
        if (mMobile.equals(""))
            Toast.makeText(mContext, mContext.getString(R.string.toast_confirm_phone), Toast.LENGTH_SHORT).show();
        else if (mMobile.length() <= 8)
            Toast.makeText(mContext, mContext.getString(R.string.toast_mobile), Toast.LENGTH_SHORT).show();
        else if (mPassword.length() <= 5)
            Toast.makeText(mContext, mContext.getString(R.string.toast_password), Toast.LENGTH_SHORT).show();
        else {

            // An indeterminate dialog that cannot be cancelled; each callback branch dismisses it.
            ProgressDialog dialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true, false);

            TaxiBroker.
                    getService(App.WARED)
                    .register(new RegisterRequest(mMobile, mPassword))
                    .enqueue(new Callback<RegisterResponse>() {
                        @Override
                        public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {

                            // A null response only dismisses the dialog; a response with a null
                            // body (an HTTP error) counts as an unlisted status.
                            if (response == null)
                                dialog.dismiss();
                            else {

                                String Status = response.body() != null ? response.body().status : "";

                                // Status arrives as a string, so it is compared with the text
                                // "200" and "401"; any other status closes the dialog with an
                                // error message.
                                if (Status.equals(Integer.toString(HttpURLConnection.HTTP_OK))) {
                                    // The token and id are kept on mUser because validateSMS and
                                    // updateUserName both send the token later.
                                    mUser.setApiToken(response.body().apiToken);
                                    mUser.setId(response.body().userId);
                                    // Moving the pager selects tab 1 through the page listener,
                                    // which also keeps the label at next.
                                    view.setCurrentItem(1);
                                    dialog.dismiss();
                                } else if (Status.equals(Integer.toString(HttpURLConnection.HTTP_UNAUTHORIZED))) {
                                    Util.snackbar(mContext, R.string.toast_mobile_exist);
                                    dialog.dismiss();
                                } else {
                                    Util.snackbar(mContext, R.string.unable_to_submit_request);
                                    dialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RegisterResponse> call, Throwable t) {
                            // Any transport failure, such as a timeout, is reported as no
                            // connection.
                            Util.snackbar(mContext, R.string.no_internet_connection);
                            dialog.dismiss();
                            t.printStackTrace();
                        }
                    });

        }
    }

    /**
     * The code must be exactly 5 characters: "1234" is refused and "12345" is sent along with the
     * stored token and mobile.
     */
    private void RegiserActivationRetrofit(ViewPager view) {
        if (mActivate.equals(""))
            Util.snackbar(mContext, R.string.toast_field_error);

        else if (mActivate.length() != 5)
            Util.snackbar(mContext, R.string.toast_code);

        else {

            TaxiBroker.getService(App.WARED)
                    .validateSMS(new ValidateRequest(mUser.getApiToken(), mMobile, mActivate))
                    .enqueue(new Callback<StatusResponse>() {
                        @Override
                        public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                            // A null body (an HTTP error) counts as an unlisted status, which
                            // shows an error and enables the button again.
                            String Status = response.body() != null ? response.body().status : "";

                            // Status is compared as a string; 400 and 401 both mean the code was
                            // wrong.
                            switch (Status) {
                                case "200":
                                    // The label is set here before the page moves; onTabChanged
                                    // also picks register for index 2.
                                    mButtonName = mContext.getString(R.string.register);
                                    notifyPropertyChanged(BR.buttonText);
                                    view.setCurrentItem(2);
                                    binding.button.setEnabled(true);
                                    break;
                                case "401":
                                case "400":
                                    Util.snackbar(mContext, R.string.toast_invalid_code);
                                    dissmissDialog();
                                    binding.button.setEnabled(true);
                                    break;
                                default:
                                    Util.snackbar(mContext, R.string.unable_to_submit_request);
                                    binding.button.setEnabled(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<StatusResponse> call, Throwable t) {
                            t.printStackTrace();
                            Util.snackbar(mContext, R.string.no_internet_connection);
                            binding.button.setEnabled(true);
                        }
                    });
            // The callbacks enable the button again once the reply is in.
            return;
        }
        // Only reached when the code was refused before sending, so the button is enabled again.
        binding.button.setEnabled(true);
    }

    /**
     * The name is set on mUser locally before the request, so it stays set even if the save fails.
     * Token and name go as two text/plain request bodies.
     */
    private void RegisterName() {
        if (mName.equals("")) {
            Util.snackbar(mContext, R.string.toast_field_error);
        } else {
            // The name is saved on the server before HomeActivity opens.
            mUser.setName(mName);
            TaxiBroker.getService(App.WARED).updateUserName(
                    RequestBody.create(MediaType.parse("text/plain"), mUser.getApiToken()),
                    RequestBody.create(MediaType.parse("text/plain"), mName)).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    // A failed save goes to onFailure and stays on this page.
                    if (TaxiBroker.getBody(this, call, response) != null)
                        mContext.startActivity(new Intent(mContext, HomeActivity.class));
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    // No retry is made; the user stays on the name page and can press the button
                    // again.
                    Util.snackbar(mContext, R.string.no_internet_connection);
                }
            });
        }
    }

    // Tabs only drive the pager, so each tab gets an empty placeholder view
    public static class FakeContent implements TabHost.TabContentFactory {

        /**
         * Receives the application context, as passed in changeDrawable.
         */
        Context mContext;

        public FakeContent(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            // A bare View with no size or content.
            return new View(mContext);
        }
    }
}
