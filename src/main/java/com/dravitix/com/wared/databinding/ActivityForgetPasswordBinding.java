/*
 * Binds the activity_forget_password layout to a ForgetPasswordActivityViewModel and routes
 * button7's click to its saveChanges method. The constructor collects the ten views, creates one
 * click callback and calls invalidateAll. The first executeBindings pass then attaches that
 * callback to button7. On a click, the current view model receives the clicked view along with the
 * activation code, password and confirm-password fields. setVm registers the view model for change
 * notifications, so a field-0 change marks the binding dirty.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.ForgetPasswordActivityViewModel;

public class ActivityForgetPasswordBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight views are looked up by id into slots 2 to 9. Slots 0 and 1, the root and button7, have
     * no id entry here and have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar3, 2);
        sViewsWithIds.put(R.id.tv_changePassword, 3);
        sViewsWithIds.put(R.id.code_activation_tv, 4);
        sViewsWithIds.put(R.id.code_activation, 5);
        sViewsWithIds.put(R.id.new_password_tv, 6);
        sViewsWithIds.put(R.id.password, 7);
        sViewsWithIds.put(R.id.repeat_password_tv, 8);
        sViewsWithIds.put(R.id.confirm_password, 9);
    }
    // views
    @NonNull
    public final Button button7;
    @NonNull
    public final TextInputEditText codeActivation;
    @NonNull
    public final TextInputLayout codeActivationTv;
    @NonNull
    public final TextInputEditText confirmPassword;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextInputLayout newPasswordTv;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final TextInputLayout repeatPasswordTv;
    @NonNull
    public final Toolbar toolbar3;
    @NonNull
    public final TextView tvChangePassword;
    // variables
    @Nullable
    private ForgetPasswordActivityViewModel mVm;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public ActivityForgetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Ten slots cover indexes 0 to 9, as filled in the static block and the assignments below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.button7 = (Button) bindings[1];
        this.button7.setTag(null);
        this.codeActivation = (TextInputEditText) bindings[5];
        this.codeActivationTv = (TextInputLayout) bindings[4];
        this.confirmPassword = (TextInputEditText) bindings[9];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPasswordTv = (TextInputLayout) bindings[6];
        this.password = (TextInputEditText) bindings[7];
        this.repeatPasswordTv = (TextInputLayout) bindings[8];
        this.toolbar3 = (Toolbar) bindings[2];
        this.tvChangePassword = (TextView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which is the bit executeBindings checks before attaching
                // the click listener.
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
        switch (variableId) {
            case 79 :
                setVm((ForgetPasswordActivityViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ForgetPasswordActivityViewModel vm) {
        // Registers the view model under local field 0, so its change notifications reach
        // onFieldChange with that id.
        updateRegistration(0, vm);
        this.mVm = vm;
        synchronized(this) {
            // Bit 0x1 records a view model change. executeBindings does not test it, so setting a
            // view model alone does not reattach the listener.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 79 changed, before scheduling a rebind.
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Nullable
    public ForgetPasswordActivityViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((ForgetPasswordActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(ForgetPasswordActivityViewModel Vm, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty and returns true; other field ids are
            // ignored.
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
            // Flags are swapped out under the lock, so changes arriving during this pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgetPasswordActivityViewModel vm = mVm;

        // True after invalidateAll, including the call the constructor makes, so the listener is
        // attached on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button7.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ForgetPasswordActivityViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // Without a view model, the click does nothing.
        if (vmJavaLangObjectNull) {


            // callbackArg_0 is the clicked view; the three edit texts are passed as views, not as
            // their text.
            vm.saveChanges(callbackArg_0, codeActivation, password, confirmPassword);
        }
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result directly, so the view is not attached
        // anywhere.
        return bind(inflater.inflate(R.layout.activity_forget_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityForgetPasswordBinding)DataBindingUtil.<ActivityForgetPasswordBinding>inflate(inflater, R.layout.activity_forget_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view raises a RuntimeException before a
        // binding is built.
        if (!"layout/activity_forget_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPasswordBinding(bindingComponent, view);
    }
}
