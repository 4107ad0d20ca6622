/*
 * Binds the change-password screen to its view model. The submit button gets one fixed click
 * listener that, when pressed, reads the current view model and hands it the three password
 * fields. Setting or changing the view model only records a dirty bit and schedules a rebind.
 * executeBindings then clears the bits under the lock and attaches the listener only on a full
 * rebind, since the callback looks up the view model at click time. The static inflate and bind
 * methods build an instance from the layout after checking its root tag.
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
import com.dravitix.com.wared.viewmodels.ChangePasswordViewModel;

/**
 * Binding for activity_change_password; the submit button goes through the numbered callback
 * below. Dirty bits: 0x1 the view model, 0x2 a full rebind.
 */
public class ActivityChangePasswordBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the three text fields, which carry no binding expressions, to their slots in
     * the array that mapBindings returns. Slots 0 and 1, the root and the button, are found by
     * their tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.current_password, 2);
        sViewsWithIds.put(R.id.new_password, 3);
        sViewsWithIds.put(R.id.confirm_password, 4);
    }
    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText confirmPassword;
    @NonNull
    public final EditText currentPassword;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText newPassword;
    // variables
    @Nullable
    private ChangePasswordViewModel mChangePassword;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public ActivityChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots: only the view model, at local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[1];
        this.btnSubmit.setTag(null);
        this.confirmPassword = (EditText) bindings[4];
        this.currentPassword = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The lookup tags are cleared once the views are found.
        this.mboundView0.setTag(null);
        this.newPassword = (EditText) bindings[3];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Starts in the full-rebind state, so the first executeBindings attaches the listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, since a full rebind covers every other bit anyway.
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
            case 14 :
                setChangePassword((ChangePasswordViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            // False tells the caller that this layout has no variable with that id.
            return variableSet;
    }

    public void setChangePassword(@Nullable ChangePasswordViewModel ChangePassword) {
        // Moves the observer from the old view model to this one at local id 0, so its change
        // notices reach onFieldChange.
        updateRegistration(0, ChangePassword);
        this.mChangePassword = ChangePassword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public ChangePasswordViewModel getChangePassword() {
        return mChangePassword;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChangePassword((ChangePasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChangePassword(ChangePasswordViewModel ChangePassword, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole-object change, marks the view model dirty; other property
            // changes are ignored, since no view shows them.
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
            // Clearing inside the lock lets changes made during this pass schedule their own later
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Bit 0x1 alone leads to no work here, because this one listener stays valid for any
            // view model.
            this.btnSubmit.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ChangePasswordViewModel changePassword = mChangePassword;
        // changePassword != null
        boolean changePasswordJavaLangObjectNull = false;

        // sourceId is not checked, as 1 is the only callback id; with a null view model the click
        // does nothing.
        changePasswordJavaLangObjectNull = (changePassword) != (null);
        if (changePasswordJavaLangObjectNull) {

            changePassword.onSubmitClick(callbackArg_0, currentPassword, newPassword, confirmPassword);
        }
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_change_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangePasswordBinding)DataBindingUtil.<ActivityChangePasswordBinding>inflate(inflater, R.layout.activity_change_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so a view from any other layout is rejected with
        // a RuntimeException.
        if (!"layout/activity_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePasswordBinding(bindingComponent, view);
    }
}
