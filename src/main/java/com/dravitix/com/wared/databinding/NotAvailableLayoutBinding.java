/*
 * Wraps a layout whose root is a single text view, and holds a WaredNotAvailableViewModel without
 * observing it. Setting the model only stores it, and executeBindings only clears the dirty mask,
 * so the shown text stays as inflated. The static helpers inflate or bind the root after checking
 * its tag.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.WaredNotAvailableViewModel;

/**
 * Binding for not_available_layout: a fixed message; the view model is kept but bound to no view.
 */
public class NotAvailableLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;
    // variables
    @Nullable
    private WaredNotAvailableViewModel mNotAvailable;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public NotAvailableLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, so updateRegistration is never used and no model notification can
        // reach onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        // The root was found by its tag, which is then cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2. It still makes hasPendingBindings true until executeBindings
                // clears it.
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
            // Only id 52 is accepted. Other ids return false.
            case 52 :
                setNotAvailable((WaredNotAvailableViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setNotAvailable(@Nullable WaredNotAvailableViewModel NotAvailable) {
        // Involves no registration, dirty bit or rebind request, so calling it leaves the
        // displayed view as it was.
        this.mNotAvailable = NotAvailable;
    }

    @Nullable
    public WaredNotAvailableViewModel getNotAvailable() {
        return mNotAvailable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing is the only effect, which brings hasPendingBindings back to false after a
            // pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static NotAvailableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotAvailableLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply before the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.not_available_layout, null, false), bindingComponent);
    }
    @NonNull
    public static NotAvailableLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotAvailableLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NotAvailableLayoutBinding)DataBindingUtil.<NotAvailableLayoutBinding>inflate(inflater, R.layout.not_available_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NotAvailableLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotAvailableLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or null tag throws RuntimeException.
        if (!"layout/not_available_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotAvailableLayoutBinding(bindingComponent, view);
    }
}
