/*
 * Connects the activity_register layout to a RegisterViewModel. The tab host, tab widget, pager,
 * register button, and the login and driver text views take their adapter, listeners and text from
 * the model. setRegModel observes the model in slot 0, marks it dirty and asks for a rebind. Later
 * notifications from the model become dirty bits in onChangeRegModel. executeBindings snapshots
 * and clears the bits, reads from the model only what they call for, and writes the results to the
 * views. A null model leaves every listener, the adapter and the button text null.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.RegisterViewModel;

/**
 * Binding for activity_register. Dirty bits: 0x1 the view model, 0x2 its buttonText property (11),
 * 0x4 a full rebind. The tabs are set up before the tab listener is set, so adding them does not
 * call it.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots for views that have no binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar goes into slot 7 by id. It has no expressions, so the constructor leaves its
        // tag alone.
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    @NonNull
    public final Button button;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TabWidget mboundView2;
    @NonNull
    public final TabHost tabHost;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvDriver;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Nullable
    private RegisterViewModel mRegModel;
    // listeners
    private OnClickListenerImpl mRegModelDriverRegisterAndroidViewViewOnClickListener;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot; updateRegistration uses index 0 of it for the model.
        super(bindingComponent, root, 1);
        // Eight slots: root 0, tab host 1, tab widget 2, pager 3, button 4, login 5, driver 6,
        // toolbar 7. Each view with an expression has its binding tag cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[4];
        this.button.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TabWidget) bindings[2];
        this.mboundView2.setTag(null);
        this.tabHost = (TabHost) bindings[1];
        this.tabHost.setTag(null);
        this.toolbar = (Toolbar) bindings[7];
        this.tvDriver = (TextView) bindings[6];
        this.tvDriver.setTag(null);
        this.tvLogin = (TextView) bindings[5];
        this.tvLogin.setTag(null);
        this.viewPager = (ViewPager) bindings[3];
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Combined with 0x1 it forms the 0x5 mask that gates
                // listener and adapter setup in executeBindings.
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
            // Id 3 is the only variable; setRegModel reports the same id to its own observers.
            case 3 :
                setRegModel((RegisterViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setRegModel(@Nullable RegisterViewModel RegModel) {
        // Moves the property listener from the old model to the new one, or drops it for null,
        // before the field is replaced. Notifications from the old model then no longer reach this
        // binding.
        updateRegistration(0, RegModel);
        this.mRegModel = RegModel;
        synchronized(this) {
            // 0x1 means the model was swapped, so every model-derived value is read again.
            mDirtyFlags |= 0x1L;
        }
        // ViewDataBinding is itself observable, so anyone watching this binding hears that the
        // variable changed.
        notifyPropertyChanged(3);
        // Schedules a pass rather than running one, so several setter calls in a row are handled
        // by one executeBindings.
        super.requestRebind();
    }

    @Nullable
    public RegisterViewModel getRegModel() {
        return mRegModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other local id returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRegModel((RegisterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegModel(RegisterViewModel RegModel, int fieldId) {
        switch (fieldId) {
            // A buttonText change sets only 0x2. The next pass re-reads the text but leaves the
            // listeners and adapter as they are.
            case 11: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field id 0 is what a whole-object notifyChange() sends. It is treated like a new
            // model, so everything is rebuilt.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Other model properties are ignored, and returning false means no rebind is requested for
        // them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under one lock, so bits set during this pass stay in
            // mDirtyFlags for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabHost.OnTabChangeListener regModelOnTabChangedTabHostViewPager = null;
        PagerAdapter regModelAdapter = null;
        ViewPager.OnPageChangeListener regModelPageChangedViewPagerTabHost = null;
        View.OnClickListener regModelRegisterViewPager = null;
        View.OnClickListener regModelLogin = null;
        View.OnClickListener regModelDriverRegisterAndroidViewViewOnClickListener = null;
        String regModelButtonText = null;
        RegisterViewModel regModel = mRegModel;

        // Tests all three bits, because the button text depends on each of them.
        if ((dirtyFlags & 0x7L) != 0) {

                // Runs only when the model was replaced or a full rebind is pending. Example: a
                // buttonText notification alone gives 0x2, 0x2 & 0x5 is 0, and these six reads are
                // skipped.
                if (((dirtyFlags & 0x5L) != 0)) {

                        if (regModel != null) {
                            // read regModel.onTabChanged(tabHost, viewPager)
                            regModelOnTabChangedTabHostViewPager = regModel.onTabChanged(tabHost, viewPager);
                            // read regModel.adapter
                            regModelAdapter = regModel.getAdapter();
                            // read regModel.pageChanged(viewPager, tabHost)
                            regModelPageChangedViewPagerTabHost = regModel.pageChanged(viewPager, tabHost);
                            // read regModel.Register(viewPager)
                            regModelRegisterViewPager = regModel.Register(viewPager);
                            // read regModel.login()
                            regModelLogin = regModel.login();
                            // read regModel::driverRegister
                            regModelDriverRegisterAndroidViewViewOnClickListener = (((mRegModelDriverRegisterAndroidViewViewOnClickListener == null) ? (mRegModelDriverRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mRegModelDriverRegisterAndroidViewViewOnClickListener).setValue(regModel));
                        }
                }

                // Reached for any dirty bit, including 0x2 on its own.
                if (regModel != null) {
                    // read regModel.buttonText
                    regModelButtonText = regModel.getButtonText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // setTabs and setWidget need the model, so they are skipped when it is null. The
            // setters below still run and clear the views with nulls.
            if (regModel != null) {
                RegisterViewModel.setTabs(this.tabHost, regModel);
                RegisterViewModel.setWidget(this.mboundView2, regModel);
            }
            this.tabHost.setOnTabChangedListener(regModelOnTabChangedTabHostViewPager);
            // With a null model the adapter is null, which leaves the pager with no pages.
            this.viewPager.setAdapter(regModelAdapter);
            this.viewPager.setOnPageChangeListener(regModelPageChangedViewPagerTabHost);
            this.button.setOnClickListener(regModelRegisterViewPager);
            this.tvLogin.setOnClickListener(regModelLogin);
            // Gets null when the model is null, because setValue returns null, so tapping the
            // driver view does nothing.
            this.tvDriver.setOnClickListener(regModelDriverRegisterAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for every bit combination, so a 0x2-only pass still updates the text, and a
            // null model sets a null text.
            TextViewBindingAdapter.setText(this.button, regModelButtonText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model this listener forwards to; it is replaced at each rebind that passes the 0x5
         * test.
         */
        private RegisterViewModel value;
        public OnClickListenerImpl setValue(RegisterViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings pass the result straight to
            // setOnClickListener and remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
                // Calls driverRegister with the clicked view on the model captured at the last
                // qualifying rebind.
                value.driverRegister(arg0);
        }
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation and creates this binding for the layout id, passing
        // bindingComponent along.
        return (ActivityRegisterBinding)DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted, which guards the eight casts in the
        // constructor.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
