/*
 * Binds the activity_follow_map layout to a MapViewModel through Android data binding. The
 * constructor takes the root CoordinatorLayout and the toolbar out of the inflated view, then
 * marks everything dirty and requests a rebind. executeBindings only clears the dirty flags, so no
 * view is updated from the view model. Static inflate and bind methods build an instance, and bind
 * rejects any view whose tag does not name this layout.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.MapViewModel;

public class ActivityFollowMapBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns: the toolbar goes to index 1,
     * and the root sits at index 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    // views
    @NonNull
    public final CoordinatorLayout contentFrame;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private MapViewModel mMapvm;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public ActivityFollowMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot; onFieldChange routes local field 0 to onChangeMapvm.
        super(bindingComponent, root, 1);
        // Two is the number of views collected, matching indexes 0 and 1 read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.contentFrame = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root view.
        this.contentFrame.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind. Bit 0x1 is what onChangeMapvm sets when the
                // observed view model reports field 0.
                mDirtyFlags = 2;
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
            // Only variable id 46 is accepted; any other id returns false so the caller knows it
            // was not set here.
            case 46 :
                setMapvm((MapViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setMapvm(@Nullable MapViewModel mapvm) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mMapvm = mapvm;
    }

    @Nullable
    public MapViewModel getMapvm() {
        return mMapvm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMapvm((MapViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapvm(MapViewModel Mapvm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1;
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
            // Flags are copied and zeroed under the lock, so hasPendingBindings reports false once
            // this pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFollowMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFollowMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_follow_map, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFollowMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFollowMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFollowMapBinding)DataBindingUtil.<ActivityFollowMapBinding>inflate(inflater, R.layout.activity_follow_map, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFollowMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFollowMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout raises a
        // RuntimeException instead of being cast.
        if (!"layout/activity_follow_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFollowMapBinding(bindingComponent, view);
    }
}
