/*
 * Holds the views of the waitting_request layout, a RelativeLayout root and a ProgressBar, plus
 * one optional LoadingViewModel variable. Every static inflate and bind factory ends in the
 * constructor, which maps the view tree into a two-slot array and then calls invalidateAll.
 * Pending work is tracked in mDirtyFlags under the instance lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.LoadingViewModel;

public class WaittingRequestBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no included layouts, so mapBindings receives null for them; this table maps
     * R.id.loading_pbar to slot 1 of the bindings array, which the constructor reads as
     * loadingPbar.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_pbar, 1);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar loadingPbar;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout loadingRl;
    // variables
    @android.support.annotation.Nullable
    private LoadingViewModel mWaitingRequest;

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x2L before
     * any binding pass reads it.
     */
    private long mDirtyFlags = -1L;

    public WaittingRequestBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The 2 is the slot count: slot 0 holds the root RelativeLayout and slot 1 the ProgressBar
        // found by id. The casts below throw ClassCastException if those views have other types.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.loadingPbar = (android.widget.ProgressBar) bindings[1];
        this.loadingRl = (android.widget.RelativeLayout) bindings[0];
        this.loadingRl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are read and written only inside synchronized(this) blocks, so these
            // methods see one consistent value; requestRebind is called after the lock is
            // released.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; executeBindings is the only method here that
            // resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            // Only variable id 80 is accepted and routed to setWaitingRequest; any other id
            // changes nothing and returns false. A non-null value that is not a LoadingViewModel
            // throws ClassCastException, while null passes.
            case 80 :
                setWaitingRequest((LoadingViewModel) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setWaitingRequest(@android.support.annotation.Nullable LoadingViewModel WaitingRequest) {
        this.mWaitingRequest = WaitingRequest;
    }
    @android.support.annotation.Nullable
    public LoadingViewModel getWaitingRequest() {
        return mWaitingRequest;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset to 0 in one locked step, so hasPendingBindings returns
        // false afterwards until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static WaittingRequestBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static WaittingRequestBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (WaittingRequestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.waitting_request, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static WaittingRequestBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static WaittingRequestBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the inflated root must pass the tag
        // check there.
        return bind(inflater.inflate(R.layout.waitting_request, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static WaittingRequestBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static WaittingRequestBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or a view from any other layout fails this comparison and throws
        // RuntimeException with the tag in its message, before the constructor runs.
        if (!"layout/waitting_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WaittingRequestBinding(bindingComponent, view);
    }

}
