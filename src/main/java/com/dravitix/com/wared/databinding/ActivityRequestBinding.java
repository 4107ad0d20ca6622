/*
 * Wraps the activity_request layout: a LinearLayout root plus a toolbar and a ViewPager, both
 * located by resource id. A RequestViewModel can be set through setVariable with id 63 or through
 * setRequest. It is only stored for the getter: nothing observes it and no view reads from it. The
 * dirty bit 0x2 only reports the pending first pass, which executeBindings clears.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.RequestViewModel;

/**
 * Binding for activity_request: the toolbar and the pager; the view model is kept but bound to no
 * view.
 */
public class ActivityRequestBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots for the views that have no binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Both views are found by id, in slots 1 and 2, so neither has a binding tag for the
        // constructor to clear.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Nullable
    private RequestViewModel mRequest;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public ActivityRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields: the view model is never registered.
        super(bindingComponent, root, 0);
        // Three slots: root 0, toolbar 1, pager 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings stays true.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and the only bit set anywhere here.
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
            // 63 is the sole accepted id. Any other id falls to default and returns false.
            case 63 :
                setRequest((RequestViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setRequest(@Nullable RequestViewModel Request) {
        // Stores only, with no registration and no requestRebind, so the views never change when
        // the model changes.
        this.mRequest = Request;
    }

    @Nullable
    public RequestViewModel getRequest() {
        return mRequest;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copied flags are not used; the reset is what makes hasPendingBindings return false
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent so the layout is not attached, then validates the root tag in
        // bind.
        return bind(inflater.inflate(R.layout.activity_request, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate into the optional parent and create this binding for the
        // layout id.
        return (ActivityRequestBinding)DataBindingUtil.<ActivityRequestBinding>inflate(inflater, R.layout.activity_request, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRequestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root of this layout; anything else throws before the LinearLayout cast.
        if (!"layout/activity_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRequestBinding(bindingComponent, view);
    }
}
