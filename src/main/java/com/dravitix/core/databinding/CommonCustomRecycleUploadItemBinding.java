/*
 * Wraps a list item layout whose root is a frame layout, with no variables and no observed
 * objects. Construction finds the root view by tag and requests one pass. That pass only clears
 * the dirty mask, so the views keep whatever the inflated layout gave them. The static inflate and
 * bind helpers create the instance and check the root tag.
 */
package com.dravitix.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravitix.core.R;

/**
 * Binding for common_custom_recycle_upload_item: a plain list item layout with no variables.
 */
public class CommonCustomRecycleUploadItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public CommonCustomRecycleUploadItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, so onFieldChange is never reached by a notification.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag here, and it just marks a pending pass.
                mDirtyFlags = 0x1L;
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
        // Always false: every variable id is refused, so the caller knows none applies to this
        // layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask is the whole pass, which returns hasPendingBindings to false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CommonCustomRecycleUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonCustomRecycleUploadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply. The root's tag is then
        // checked in bind.
        return bind(inflater.inflate(R.layout.common_custom_recycle_upload_item, null, false), bindingComponent);
    }
    @NonNull
    public static CommonCustomRecycleUploadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonCustomRecycleUploadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CommonCustomRecycleUploadItemBinding)DataBindingUtil.<CommonCustomRecycleUploadItemBinding>inflate(inflater, R.layout.common_custom_recycle_upload_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommonCustomRecycleUploadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonCustomRecycleUploadItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is missing or names another layout throws RuntimeException.
        if (!"layout/common_custom_recycle_upload_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonCustomRecycleUploadItemBinding(bindingComponent, view);
    }
}
