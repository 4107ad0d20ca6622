/*
 * Connects a ForgotPasswordVM to the update-phone dialog. The EditText shows the model's phone
 * number, the cancel button runs the model's cancelU, and the update button hands the EditText to
 * verifyU. Setting a model, or a change the model reports, sets bits in mDirtyFlags under the
 * instance lock and asks for a rebind. executeBindings later takes and clears those bits in one
 * step and updates only the views whose mask they hit. The update button's listener is fixed at
 * construction, while the cancel listener is re-pointed at whichever model is current.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.ForgotPasswordVM;

/**
 * Binding for alert_dialog_update_phone. Dirty bits: 0x1 the view model, 0x2 its phoneNumber
 * property (57), 0x4 a full rebind.
 */
public class AlertDialogUpdatePhoneBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final Button btCancel;
    @NonNull
    public final Button btUpdate;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText phone;
    // variables
    @Nullable
    private ForgotPasswordVM mUpdatePhoneVM;
    // listeners
    private OnClickListenerImpl mUpdatePhoneVMCancelUAndroidViewViewOnClickListener;
    @Nullable
    private final View.OnClickListener mCallback1;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public AlertDialogUpdatePhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-object slot; slot 0 is the view model registered
        // in setUpdatePhoneVM.
        super(bindingComponent, root, 1);
        // Finds the root and its three tagged children and returns them in an array of four. The
        // casts below (0 root, 1 phone, 2 update, 3 cancel) depend on the layout keeping that
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btCancel = (Button) bindings[3];
        // Clears the tag that was used only to find this view during mapping.
        this.btCancel.setTag(null);
        this.btUpdate = (Button) bindings[2];
        this.btUpdate.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone = (EditText) bindings[1];
        this.phone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind, so the views get filled even if no model is ever set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already selects every step in
                // executeBindings and any pending partial bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a model change that has not been
            // bound yet.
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
            // 75 is the only variable id this layout accepts. Any other id returns false, so the
            // caller can tell the variable was not applied.
            case 75 :
                setUpdatePhoneVM((ForgotPasswordVM) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setUpdatePhoneVM(@Nullable ForgotPasswordVM UpdatePhoneVM) {
        // Moves the listener in slot 0 from the old model to the new one, so this model's later
        // notifications arrive in onFieldChange.
        updateRegistration(0, UpdatePhoneVM);
        this.mUpdatePhoneVM = UpdatePhoneVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself, then schedules the rebind that will read the
        // new model.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Nullable
    public ForgotPasswordVM getUpdatePhoneVM() {
        return mUpdatePhoneVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed, so any other slot id returns false and triggers no
                // rebind.
                return onChangeUpdatePhoneVM((ForgotPasswordVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpdatePhoneVM(ForgotPasswordVM UpdatePhoneVM, int fieldId) {
        switch (fieldId) {
            // Worked case: a phone number change sets only 0x2. In executeBindings, 0x2 & 0x7 is
            // nonzero, so the EditText is rewritten, but 0x2 & 0x5 is zero, so the cancel listener
            // is left as is.
            case 57: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field id 0 means the model reported that all its properties changed, so it is
            // handled the same way as setting a new model.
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
            // Copying and clearing the bits under the lock means a change reported during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener updatePhoneVMCancelUAndroidViewViewOnClickListener = null;
        String updatePhoneVMPhoneNumber = null;
        ForgotPasswordVM updatePhoneVM = mUpdatePhoneVM;

        if ((dirtyFlags & 0x7L) != 0) {

                // The cancel listener depends only on which model is set, so a pure phone-number
                // change skips it.
                if (((dirtyFlags & 0x5L) != 0)) {

                        // With no model the listener stays null, and the cancel button below loses
                        // its click handler.
                        if (updatePhoneVM != null) {
                            // read updatePhoneVM::cancelU
                            updatePhoneVMCancelUAndroidViewViewOnClickListener = (((mUpdatePhoneVMCancelUAndroidViewViewOnClickListener == null) ? (mUpdatePhoneVMCancelUAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUpdatePhoneVMCancelUAndroidViewViewOnClickListener).setValue(updatePhoneVM));
                        }
                }

                // With no model the text stays null, and that null is what the EditText receives.
                if (updatePhoneVM != null) {
                    // read updatePhoneVM.phoneNumber
                    updatePhoneVMPhoneNumber = updatePhoneVM.getPhoneNumber();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.btCancel.setOnClickListener(updatePhoneVMCancelUAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind, because mCallback1 never changes and looks the model
            // up itself when clicked.
            this.btUpdate.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.phone, updatePhoneVMPhoneNumber);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ForgotPasswordVM value;
        public OnClickListenerImpl setValue(ForgotPasswordVM value) {
            this.value = value;
            // Returns null for a null model, so the caller clears the button's listener instead of
            // installing one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
                // Calls the model that was held at the last bind, not whatever model is current at
                // click time.
                value.cancelU(arg0);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ForgotPasswordVM updatePhoneVM = mUpdatePhoneVM;
        // updatePhoneVM != null
        boolean updatePhoneVMJavaLangObjectNull = false;

        updatePhoneVMJavaLangObjectNull = (updatePhoneVM) != (null);
        // A click with no model set does nothing.
        if (updatePhoneVMJavaLangObjectNull) {

            // Passes the EditText view rather than a string, so the text typed since the last bind
            // can be reached through it.
            updatePhoneVM.verifyU(callbackArg_0, phone);
        }
    }

    @NonNull
    public static AlertDialogUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertDialogUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.alert_dialog_update_phone, null, false), bindingComponent);
    }
    @NonNull
    public static AlertDialogUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertDialogUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the layout id to DataBindingUtil, which returns the binding built for that layout.
        return (AlertDialogUpdatePhoneBinding)DataBindingUtil.<AlertDialogUpdatePhoneBinding>inflate(inflater, R.layout.alert_dialog_update_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AlertDialogUpdatePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertDialogUpdatePhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root, because the constructor's index-to-view
        // casts would not hold for it.
        if (!"layout/alert_dialog_update_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDialogUpdatePhoneBinding(bindingComponent, view);
    }
}
