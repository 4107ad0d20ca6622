/*
 * Connects a code-entry dialog layout to a ForgotPasswordVM. The constructor takes the root, three
 * buttons and the code EditText from the inflated views, and executeBindings attaches their click
 * handlers. Resend and verify go through _internalCallbackOnClick, which reads mActivateVM at
 * click time and passes the code EditText to resendC or verifyC. Cancel instead uses a reusable
 * OnClickListenerImpl that holds the model captured at bind time. That listener is re-pointed
 * whenever bit 0x1 (model) or bit 0x2 (full invalidate) of mDirtyFlags is set.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.ForgotPasswordVM;

public class AlertDialogActivateCodeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the code EditText lacks a binding tag, so its id is mapped to slot 4, after the root
     * and buttons in slots 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.code, 4);
    }
    // views
    @NonNull
    public final android.widget.Button btCancelNumber;
    @NonNull
    public final android.widget.Button btResend;
    @NonNull
    public final android.widget.Button btVerfiy;
    @NonNull
    public final android.widget.EditText code;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private ForgotPasswordVM mActivateVM;
    // listeners
    private OnClickListenerImpl mActivateVMCancelCAndroidViewViewOnClickListener;

    // runtime variable
    private long mDirtyFlags = -1L;

    public AlertDialogActivateCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: root 0, resend 1, cancel 2, verify 3 and code 4; the casts below depend on
        // this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btCancelNumber = (android.widget.Button) bindings[2];
        this.btCancelNumber.setTag(null);
        this.btResend = (android.widget.Button) bindings[1];
        this.btResend.setTag(null);
        this.btVerfiy = (android.widget.Button) bindings[3];
        this.btVerfiy.setTag(null);
        this.code = (android.widget.EditText) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Source ids 1 (resend) and 2 (verify) select the branch in _internalCallbackOnClick; the
        // cancel button does not use this path.
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and drops any pending 0x1; the cancel listener is still
                // rebuilt, because executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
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
        // Only variable id 4 is accepted and routed to setActivateVM; other ids return false, and
        // a value of the wrong type fails the cast.
        if (4 == variableId) {
            setActivateVM((ForgotPasswordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model in observer slot 0, stores it, marks bit 0x1 and schedules a rebind, so
     * the cancel listener is re-pointed at the new model.
     */
    public void setActivateVM(@Nullable ForgotPasswordVM ActivateVM) {
        updateRegistration(0, ActivateVM);
        this.mActivateVM = ActivateVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public ForgotPasswordVM getActivateVM() {
        return mActivateVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivateVM((ForgotPasswordVM) object, fieldId);
        }
        return false;
    }
    /**
     * A change report with fieldId 0 marks the model bit and returns true; any other field id is
     * ignored and requests no rebind.
     */
    private boolean onChangeActivateVM(ForgotPasswordVM ActivateVM, int fieldId) {
        switch (fieldId) {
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
        // Copies and clears the flags in one locked step, so changes made during this pass set
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravitix.com.wared.viewmodels.ForgotPasswordVM activateVM = mActivateVM;
        android.view.View.OnClickListener activateVMCancelCAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model nothing is assigned, so the cancel button is given a null listener
            // below, which removes any earlier one.
            if (activateVM != null) {
                // reuse one listener that forwards to activateVM.cancelC
                activateVMCancelCAndroidViewViewOnClickListener = (((mActivateVMCancelCAndroidViewViewOnClickListener == null) ? (mActivateVMCancelCAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivateVMCancelCAndroidViewViewOnClickListener).setValue(activateVM));
            }
        }
        // Example: after setActivateVM(vm), dirtyFlags is 0x1, so 0x1 & 0x3 is nonzero and cancel
        // is rebound, but 0x1 & 0x2 is zero and resend and verify keep their listeners; after
        // invalidateAll (0x2), all three are set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btCancelNumber.setOnClickListener(activateVMCancelCAndroidViewViewOnClickListener);
            if ((dirtyFlags & 0x2L) != 0) {
                this.btResend.setOnClickListener(mCallback16);
                this.btVerfiy.setOnClickListener(mCallback17);
          }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ForgotPasswordVM value;
        /**
         * Returns null for a null model, so the caller attaches no listener instead of one whose
         * onClick would call cancelC on a null value.
         */
        public OnClickListenerImpl setValue(ForgotPasswordVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cancelC(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases read mActivateVM at click time, so a model set after binding is used without
        // a rebind, and while it is null the click does nothing.
        switch(sourceId) {
            case 1: {
                com.dravitix.com.wared.viewmodels.ForgotPasswordVM activateVM = mActivateVM;
                // ActivateVM != null
                boolean activateVMJavaLangObjectNull = false;



                activateVMJavaLangObjectNull = (activateVM) != (null);
                if (activateVMJavaLangObjectNull) {




                    activateVM.resendC(callbackArg_0, code);
                }
                break;
            }
            case 2: {
                com.dravitix.com.wared.viewmodels.ForgotPasswordVM activateVM = mActivateVM;
                // ActivateVM != null
                boolean activateVMJavaLangObjectNull = false;



                activateVMJavaLangObjectNull = (activateVM) != (null);
                if (activateVMJavaLangObjectNull) {




                    activateVM.verifyC(callbackArg_0, code);
                }
                break;
            }
        }
    }
    // Listeners
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    public static AlertDialogActivateCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AlertDialogActivateCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates alert_dialog_activate_code through DataBindingUtil with the given component,
        // attaching to root only when attachToRoot is true.
        return (AlertDialogActivateCodeBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.dravitix.com.wared.R.layout.alert_dialog_activate_code, root, attachToRoot, bindingComponent);
    }
    public static AlertDialogActivateCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AlertDialogActivateCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is not attached, then checks its tag
        // through bind.
        return bind(inflater.inflate(com.dravitix.com.wared.R.layout.alert_dialog_activate_code, null, false), bindingComponent);
    }
    public static AlertDialogActivateCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AlertDialogActivateCodeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the expected tag, so bind throws a
        // RuntimeException naming the tag it found.
        if (!"layout/alert_dialog_activate_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDialogActivateCodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ActivateVM
        flag 1 (0x2L): null
    flag mapping end*/
}
