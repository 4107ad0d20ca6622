/*
 * Connects a RegisterViewModel to a layout with two edit texts by attaching the model's text
 * watchers to the mobile and password fields. Setting the model, or a change the model reports,
 * sets bits in a dirty mask that all methods guard with the object's lock. requestRebind later
 * leads to executeBindings, which takes and clears that mask in one step and re-reads only the
 * watchers whose bits are set. The static inflate and bind helpers create the instance, and bind
 * rejects any root view whose tag does not name this layout.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.RegisterViewModel;

/**
 * Binding for fragment_register_mobile. Dirty bits: 0x1 the view model, 0x2 its mobileNumber
 * property (47), 0x4 its password property (55), 0x8 a full rebind.
 */
public class FragmentRegisterMobileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText mobile;
    @NonNull
    public final EditText password;
    // variables
    @Nullable
    private RegisterViewModel mF1M;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    /**
     * The 1 passed to super reserves one observed-object slot, used as local field id 0 for the
     * view model. mapBindings finds the three views at indices 0 to 2 by their tags, and each tag
     * is cleared once its view is held.
     */
    public FragmentRegisterMobileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobile = (EditText) bindings[1];
        this.mobile.setTag(null);
        this.password = (EditText) bindings[2];
        this.password.setTag(null);
        setRootTag(root);
        // Starts the first pass so the initial state is bound right away. With no model set, both
        // fields are left without a watcher.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask instead of ORing it: 0x8 by itself passes both masks in
                // executeBindings (0xb and 0xd each include 0x8), so both watchers are re-read.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as a pending bind.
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
            // Only variable id 26 is accepted. Any other id returns false, so the caller knows the
            // variable does not belong to this layout.
            case 26 :
                setF1M((RegisterViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setF1M(@Nullable RegisterViewModel F1M) {
        // Registers the new model in slot 0 before storing it, which moves the change listener off
        // any previous model. Later notifications then reach onFieldChange with localFieldId 0.
        updateRegistration(0, F1M);
        this.mF1M = F1M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Nullable
    public RegisterViewModel getF1M() {
        return mF1M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeF1M((RegisterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for the three ids it knows, and only then is a rebind scheduled. Id 0 sets
     * the same bit as replacing the model, so both watchers are refreshed.
     */
    private boolean onChangeF1M(RegisterViewModel F1M, int fieldId) {
        switch (fieldId) {
            case 47: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 55: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
            // Copying and zeroing the mask together means a change flagged while the views are
            // being updated lands in a fresh mask and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher f1MMobileNumber = null;
        TextWatcher f1MPassword = null;
        RegisterViewModel f1M = mF1M;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xb is 0x1, 0x2 and 0x8 together. For example, a password-only change (0x4)
                // fails this test, so the mobile watcher is left as it is.
                if (((dirtyFlags & 0xbL) != 0)) {

                        if (f1M != null) {
                            // read f1M.mobileNumber
                            f1MMobileNumber = f1M.getMobileNumber();
                        }
                }
                if (((dirtyFlags & 0xdL) != 0)) {

                        if (f1M != null) {
                            // read f1M.password
                            f1MPassword = f1M.getPassword();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // trackListener keeps the watcher in the view's tag under R.id.textWatcher and returns
            // the one kept before. Removing that old watcher first stops watchers from piling up
            // when the model changes, and a null model ends with no watcher attached.
            TextWatcher f1MMobileNumberOld = android.databinding.adapters.ListenerUtil.trackListener(this.mobile, f1MMobileNumber, R.id.textWatcher);
            if (f1MMobileNumberOld != null) {
                this.mobile.removeTextChangedListener(f1MMobileNumberOld);
            }
            if (f1MMobileNumber != null) {
                this.mobile.addTextChangedListener(f1MMobileNumber);
            }
        }
        // 0xd is 0x1, 0x4 and 0x8 together, so a mobile-only change (0x2) leaves the password
        // watcher alone.
        if ((dirtyFlags & 0xdL) != 0) {

            TextWatcher f1MPasswordOld = android.databinding.adapters.ListenerUtil.trackListener(this.password, f1MPassword, R.id.textWatcher);
            if (f1MPasswordOld != null) {
                this.password.removeTextChangedListener(f1MPasswordOld);
            }
            if (f1MPassword != null) {
                this.password.addTextChangedListener(f1MPassword);
            }
        }
    }

    @NonNull
    public static FragmentRegisterMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply. bind then checks the
        // root's tag.
        return bind(inflater.inflate(R.layout.fragment_register_mobile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRegisterMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRegisterMobileBinding)DataBindingUtil.<FragmentRegisterMobileBinding>inflate(inflater, R.layout.fragment_register_mobile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegisterMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterMobileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with a different or null tag throws RuntimeException instead of being bound as
        // this layout.
        if (!"layout/fragment_register_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterMobileBinding(bindingComponent, view);
    }
}
