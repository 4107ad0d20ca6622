/*
 * Binds the login screen to its view model. The login button, register button, remember icon and
 * forgot-password text get click handlers, and the remember icon shows the view model's remember
 * drawable. Login goes through the numbered callback, attached once on a full rebind, which reads
 * the view model at click time and passes it the phone and password fields. The other three clicks
 * go through small reusable listener objects that each hold the view model and forward to one
 * method; they are refreshed only when the view model is replaced or everything is rebound. A
 * notice for the remember property alone redraws just the icon.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.views.activities.LoginActivity;

/**
 * Binding for activity_login. Dirty bits: 0x1 the view model, 0x2 its remember property (62),
 * 0x4 a full rebind.
 */
public class ActivityLoginBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The toolbar and both text fields have no expressions and are found by id into slots 5 to 7;
     * slots 0 to 4 are found by their layout tags, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar2, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.et_password, 7);
    }
    // views
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivRemember;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar2;
    @NonNull
    public final TextView tvForgot;
    // variables
    @Nullable
    private LoginActivity.LoginViewModel mLoginVM;
    // listeners
    private OnClickListenerImpl mLoginVMOnRegisterClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mLoginVMOnForgetPasswordClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mLoginVMOnCheckClickAndroidViewViewOnClickListener;
    @Nullable
    private final View.OnClickListener mCallback1;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot: the view model at local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[1];
        this.btnLogin.setTag(null);
        this.btnRegister = (Button) bindings[2];
        this.btnRegister.setTag(null);
        this.etPassword = (EditText) bindings[7];
        this.etPhone = (EditText) bindings[6];
        this.ivRemember = (ImageView) bindings[4];
        this.ivRemember.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar2 = (Toolbar) bindings[5];
        this.tvForgot = (TextView) bindings[3];
        this.tvForgot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The full-rebind bit 0x4 makes the first pass attach every listener and load the icon.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, since 0x4 already covers the other two bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 44 :
                setLoginVM((LoginActivity.LoginViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            // False for any id other than 44, the only variable this binding handles.
            return variableSet;
    }

    public void setLoginVM(@Nullable LoginActivity.LoginViewModel LoginVM) {
        // Moves the observer from any old view model to this one, so its notices reach
        // onFieldChange with local id 0.
        updateRegistration(0, LoginVM);
        this.mLoginVM = LoginVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Nullable
    public LoginActivity.LoginViewModel getLoginVM() {
        return mLoginVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginVM((LoginActivity.LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginVM(LoginActivity.LoginViewModel LoginVM, int fieldId) {
        switch (fieldId) {
            // Field 62 is the remember property, and it sets only bit 0x2, so the next pass
            // redraws the icon without touching the listeners. For example, notifying 62 gives
            // dirty bits 0x2. Since 0x2 & 0x5 is 0, the listener block is skipped, while 0x2 & 0x7
            // is nonzero, so the drawable is read and set.
            case 62: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // A whole-object change is treated like a new view model and refreshes both the
            // listeners and the icon.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes during the pass schedule a new one
            // rather than being dropped.
            mDirtyFlags = 0;
        }
        View.OnClickListener loginVMOnRegisterClickAndroidViewViewOnClickListener = null;
        View.OnClickListener loginVMOnForgetPasswordClickAndroidViewViewOnClickListener = null;
        View.OnClickListener loginVMOnCheckClickAndroidViewViewOnClickListener = null;
        Drawable loginVMRemember = null;
        LoginActivity.LoginViewModel loginVM = mLoginVM;

        if ((dirtyFlags & 0x7L) != 0) {

                // The listeners depend only on which view model is set, so a remember-only change
                // (0x2) skips them.
                if (((dirtyFlags & 0x5L) != 0)) {

                        // Each listener object is made on first use and kept in a field, so later
                        // passes reuse it and only point it at the current view model.
                        if (loginVM != null) {
                            // read loginVM::onRegisterClick
                            loginVMOnRegisterClickAndroidViewViewOnClickListener = (((mLoginVMOnRegisterClickAndroidViewViewOnClickListener == null) ? (mLoginVMOnRegisterClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLoginVMOnRegisterClickAndroidViewViewOnClickListener).setValue(loginVM));
                            // read loginVM::onForgetPasswordClick
                            loginVMOnForgetPasswordClickAndroidViewViewOnClickListener = (((mLoginVMOnForgetPasswordClickAndroidViewViewOnClickListener == null) ? (mLoginVMOnForgetPasswordClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mLoginVMOnForgetPasswordClickAndroidViewViewOnClickListener).setValue(loginVM));
                            // read loginVM::onCheckClick
                            loginVMOnCheckClickAndroidViewViewOnClickListener = (((mLoginVMOnCheckClickAndroidViewViewOnClickListener == null) ? (mLoginVMOnCheckClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mLoginVMOnCheckClickAndroidViewViewOnClickListener).setValue(loginVM));
                        }
                }

                // Left null when there is no view model, which clears the icon below.
                if (loginVM != null) {
                    // read loginVM.remember
                    loginVMRemember = loginVM.getRemember();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only once, because the callback looks up the view model itself at each
            // click.
            this.btnLogin.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With no view model these are null and remove the earlier handlers.
            this.btnRegister.setOnClickListener(loginVMOnRegisterClickAndroidViewViewOnClickListener);
            this.ivRemember.setOnClickListener(loginVMOnCheckClickAndroidViewViewOnClickListener);
            this.tvForgot.setOnClickListener(loginVMOnForgetPasswordClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any of the three bits reloads the drawable, so the icon follows both view model
            // swaps and remember notices.
            ImageViewBindingAdapter.setImageDrawable(this.ivRemember, loginVMRemember);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * This is the view model that clicks are forwarded to. setValue replaces it and returns
         * null for a null view model, so the view then gets no listener at all.
         */
        private LoginActivity.LoginViewModel value;
        public OnClickListenerImpl setValue(LoginActivity.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
                value.onRegisterClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private LoginActivity.LoginViewModel value;
        public OnClickListenerImpl1 setValue(LoginActivity.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
                value.onForgetPasswordClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private LoginActivity.LoginViewModel value;
        public OnClickListenerImpl2 setValue(LoginActivity.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
                value.onCheckClick(arg0);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        LoginActivity.LoginViewModel loginVM = mLoginVM;
        // loginVM != null
        boolean loginVMJavaLangObjectNull = false;

        // sourceId is not checked, as 1 is the only callback id here; with a null view model a
        // login click does nothing.
        loginVMJavaLangObjectNull = (loginVM) != (null);
        if (loginVMJavaLangObjectNull) {

            // Passes the field views themselves rather than their text.
            loginVM.onLoginClick(callbackArg_0, etPhone, etPassword);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent; bind then checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout into the optional parent and
        // returns its binding.
        return (ActivityLoginBinding)DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
