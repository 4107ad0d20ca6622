/*
 * Connects the forgot-password dialog layout to a ForgotPasswordVM. The cancel button forwards
 * clicks to the model's cancelF. The verify button takes its enabled state from the model's enable
 * flag and sends clicks, along with the phone EditText, to verifyF. setForgotVM observes the new
 * model in slot 0 and requests a rebind, and model notifications become dirty bits in
 * onChangeForgotVM. The verify listener is created once and looks up the model on each click. The
 * cancel listener is re-pointed at the current model whenever the model changes.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.ForgotPasswordVM;

/**
 * Binding for alert_dialog_forgot_password. Dirty bits: 0x1 the view model, 0x2 its enable
 * property (24), 0x4 a full rebind.
 */
public class AlertDialogForgotPasswordBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The phone field goes into slot 3 by id. It has no expressions, so its tag is kept, and
        // it is only handed to verifyF.
        sViewsWithIds.put(R.id.phone, 3);
    }
    // views
    @NonNull
    public final Button btCancel;
    @NonNull
    public final Button btVerify;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText phone;
    // variables
    @Nullable
    private ForgotPasswordVM mForgotVM;
    // listeners
    private OnClickListenerImpl mForgotVMCancelFAndroidViewViewOnClickListener;
    /**
     * Created once with source id 1; its clicks come back to _internalCallbackOnClick on this
     * binding.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public AlertDialogForgotPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, which updateRegistration uses for the model at index 0.
        super(bindingComponent, root, 1);
        // Four slots: root 0, verify 1, cancel 2, phone 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btCancel = (Button) bindings[2];
        this.btCancel.setTag(null);
        this.btVerify = (Button) bindings[1];
        this.btVerify.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone = (EditText) bindings[3];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // mCallback1 is already assigned here, and the full-rebind pass this schedules is the one
        // that installs it.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and it is the only bit that puts mCallback1 on the
                // verify button.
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
            // Id 30 is the only variable; setForgotVM notifies its own observers under the same
            // id.
            case 30 :
                setForgotVM((ForgotPasswordVM) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setForgotVM(@Nullable ForgotPasswordVM ForgotVM) {
        // Stops observing the previous model and starts observing the new one, or none for null,
        // before the field is replaced.
        updateRegistration(0, ForgotVM);
        this.mForgotVM = ForgotVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the swap to anything observing this binding.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Nullable
    public ForgotPasswordVM getForgotVM() {
        return mForgotVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeForgotVM((ForgotPasswordVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeForgotVM(ForgotPasswordVM ForgotVM, int fieldId) {
        switch (fieldId) {
            // An enable change sets only 0x2. That re-runs setEnabled but leaves the cancel
            // listener alone.
            case 24: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field id 0, sent by a whole-object notifyChange(), is handled like a new model.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Other properties are ignored, and false means no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under one lock, so bits set during the pass remain for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener forgotVMCancelFAndroidViewViewOnClickListener = null;
        boolean forgotVMEnable = false;
        ForgotPasswordVM forgotVM = mForgotVM;

        if ((dirtyFlags & 0x7L) != 0) {

                // The cancel listener is rebuilt only when the model was replaced or a full rebind
                // is pending (0x1 or 0x4).
                if (((dirtyFlags & 0x5L) != 0)) {

                        if (forgotVM != null) {
                            // read forgotVM::cancelF
                            forgotVMCancelFAndroidViewViewOnClickListener = (((mForgotVMCancelFAndroidViewViewOnClickListener == null) ? (mForgotVMCancelFAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mForgotVMCancelFAndroidViewViewOnClickListener).setValue(forgotVM));
                        }
                }

                // Read for any dirty bit; with a null model it stays false.
                if (forgotVM != null) {
                    // read forgotVM.enable
                    forgotVMEnable = forgotVM.isEnable();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Null when the model is null, because setValue returns null, which removes the cancel
            // listener.
            this.btCancel.setOnClickListener(forgotVMCancelFAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after setForgotVM(null) the flags are 0x1, 0x1 & 0x7 is non-zero, and the
            // verify button is disabled with false.
            this.btVerify.setEnabled(forgotVMEnable);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback does not depend on the model, so it is set only on a full rebind, such
            // as the first pass after construction.
            this.btVerify.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model that cancel clicks go to, swapped at each qualifying rebind.
         */
        private ForgotPasswordVM value;
        public OnClickListenerImpl setValue(ForgotPasswordVM value) {
            this.value = value;
            // Returning null for a null model lets the result go straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
                // Calls cancelF with the clicked view on the model held since the last qualifying
                // rebind.
                value.cancelF(arg0);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ForgotPasswordVM forgotVM = mForgotVM;
        // forgotVM != null
        boolean forgotVMJavaLangObjectNull = false;

        // The model is read at click time rather than bind time, so a later setForgotVM takes
        // effect without a new listener. With no model set, the click is dropped.
        forgotVMJavaLangObjectNull = (forgotVM) != (null);
        if (forgotVMJavaLangObjectNull) {

            // Passes the clicked view and the phone EditText itself, so verifyF sees the field as
            // it is at the moment of the click.
            forgotVM.verifyF(callbackArg_0, phone);
        }
    }

    @NonNull
    public static AlertDialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertDialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then bind verifies the root tag.
        return bind(inflater.inflate(R.layout.alert_dialog_forgot_password, null, false), bindingComponent);
    }
    @NonNull
    public static AlertDialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertDialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil handles inflation into the optional parent and builds this binding for
        // the layout id.
        return (AlertDialogForgotPasswordBinding)DataBindingUtil.<AlertDialogForgotPasswordBinding>inflate(inflater, R.layout.alert_dialog_forgot_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AlertDialogForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertDialogForgotPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only this layout's root tag, which guards the Button, LinearLayout and EditText
        // casts in the constructor.
        if (!"layout/alert_dialog_forgot_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDialogForgotPasswordBinding(bindingComponent, view);
    }
}
