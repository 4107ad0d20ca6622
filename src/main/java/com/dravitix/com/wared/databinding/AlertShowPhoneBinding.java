/*
 * Connects an ActivationDialogViewModel and a ViewPager to a dialog page with a phone EditText and
 * three buttons: cancel, edit and next. The model's phone fills the EditText and its clickable
 * flag decides whether the EditText is enabled. Cancel runs the model's cancelClick through a
 * cached listener. Edit and next go through two fixed callbacks that call editPhoneNumber and
 * onNextClick, passing the EditText. Only the model is observed: its changes set bits in
 * mDirtyFlags, and executeBindings consumes them, with each view update guarded by a mask of the
 * bits it depends on.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravitix.com.wared.R;
import com.dravitix.core.viewmodels.ActivationDialogViewModel;

/**
 * Binding for alert_show_phone, the first page of the activation pager. The pager is read only
 * when next is clicked. Dirty bits: 0x1 the view model, 0x2 its phone property (56), 0x4 its
 * clickable property (15), 0x8 a full rebind.
 */
public class AlertShowPhoneBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final Button btCancel;
    @NonNull
    public final Button btEdit;
    @NonNull
    public final Button btNext;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText phone;
    // variables
    @Nullable
    private ViewPager mPager;
    @Nullable
    private ActivationDialogViewModel mVm;
    // listeners
    private OnClickListenerImpl mVmCancelClickAndroidViewViewOnClickListener;
    /**
     * Source id 1, attached to btNext. Both callbacks fetch the current model, and for next the
     * current pager, at click time.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Source id 2, attached to btEdit.
     */
    @Nullable
    private final View.OnClickListener mCallback2;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public AlertShowPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-object slot; slot 0 holds the model registered in setVm.
        super(bindingComponent, root, 1);
        // Five slots: root 0, phone 1, next 2, cancel 3, edit 4. The casts below depend on the
        // layout keeping that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btCancel = (Button) bindings[3];
        this.btCancel.setTag(null);
        this.btEdit = (Button) bindings[4];
        this.btEdit.setTag(null);
        this.btNext = (Button) bindings[2];
        this.btNext.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone = (EditText) bindings[1];
        this.phone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask in executeBindings, so a full rebind alone
                // updates all the views.
                mDirtyFlags = 0x8L;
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
            // Ids 54 and 79 pick the pager and the model. Any other id returns false.
            case 54 :
                setPager((ViewPager) variable);
                break;
            case 79 :
                setVm((ActivationDialogViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setPager(@Nullable ViewPager Pager) {
        // Stores the pager without setting a dirty bit or asking for a rebind. No view is bound to
        // it, and the next click simply picks up the new value.
        this.mPager = Pager;
    }

    @Nullable
    public ViewPager getPager() {
        return mPager;
    }

    public void setVm(@Nullable ActivationDialogViewModel Vm) {
        // Moves the slot-0 property listener from the old model to the new one, so the new model's
        // notifications reach onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        // Notifies observers of the binding, then schedules the bind that reads the new model.
        super.requestRebind();
    }

    @Nullable
    public ActivationDialogViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((ActivationDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(ActivationDialogViewModel Vm, int fieldId) {
        switch (fieldId) {
            // Worked case: a phone change sets 0x2, which is contained in 0xb but not in 0x9 or
            // 0xd. Only the EditText's text is re-read and rewritten.
            case 56: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // A clickable change sets 0x4, which is contained only in 0xd. The next bind re-reads
            // isClickable and calls setEnabled, leaving the text and listeners untouched.
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Field id 0 means all of the model's properties changed, so this is treated like
            // setting a new model.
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
            // Taking and clearing the bits in one locked step keeps any change reported during
            // binding for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener vmCancelClickAndroidViewViewOnClickListener = null;
        String vmPhone = null;
        // These defaults apply when no model is set: no cancel listener, null text, and false,
        // which disables the EditText.
        boolean vmClickable = false;
        ActivationDialogViewModel vm = mVm;

        // 0xf is the union of all four bits. Each read below is narrowed further to the bits its
        // view depends on.
        if ((dirtyFlags & 0xfL) != 0) {

                // The cancel listener depends only on which model is set, so property bits skip
                // it.
                if (((dirtyFlags & 0x9L) != 0)) {

                        if (vm != null) {
                            // read vm::cancelClick
                            vmCancelClickAndroidViewViewOnClickListener = (((mVmCancelClickAndroidViewViewOnClickListener == null) ? (mVmCancelClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmCancelClickAndroidViewViewOnClickListener).setValue(vm));
                        }
                }
                if (((dirtyFlags & 0xbL) != 0)) {

                        if (vm != null) {
                            // read vm.phone
                            vmPhone = vm.getPhone();
                        }
                }
                if (((dirtyFlags & 0xdL) != 0)) {

                        if (vm != null) {
                            // read vm.clickable
                            vmClickable = vm.isClickable();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            this.btCancel.setOnClickListener(vmCancelClickAndroidViewViewOnClickListener);
        }
        // The two callbacks never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btEdit.setOnClickListener(mCallback2);
            this.btNext.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.phone, vmPhone);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The enabled state follows the model's clickable flag; with no model it is false.
            this.phone.setEnabled(vmClickable);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ActivationDialogViewModel value;
        public OnClickListenerImpl setValue(ActivationDialogViewModel value) {
            this.value = value;
            // Returns null for a null model, so btCancel ends up with no listener rather than one
            // with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
                // Calls the model that was held at the last bind.
                value.cancelClick(arg0);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId identifies the button: 1 for next, 2 for edit.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ActivationDialogViewModel vm = mVm;
                ViewPager pager = mPager;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    // Passes the pager and the EditText view. If setPager was never called, the
                    // pager passed is null.
                    vm.onNextClick(callbackArg_0, pager, phone);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ActivationDialogViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    // Edit needs no pager, only the EditText.
                    vm.editPhoneNumber(callbackArg_0, phone);
                }
                break;
            }
        }
    }

    @NonNull
    public static AlertShowPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertShowPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.alert_show_phone, null, false), bindingComponent);
    }
    @NonNull
    public static AlertShowPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertShowPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AlertShowPhoneBinding)DataBindingUtil.<AlertShowPhoneBinding>inflate(inflater, R.layout.alert_show_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AlertShowPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlertShowPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root, because the constructor's fixed indexes
        // would not match it.
        if (!"layout/alert_show_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertShowPhoneBinding(bindingComponent, view);
    }
}
