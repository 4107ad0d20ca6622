/*
 * Binds the map screen's request button to a click listener obtained from its view model.
 * Assigning a view model, or a whole-object change notice from it, sets bit 0x1 and asks for a
 * rebind. executeBindings takes and clears the bits under the lock, asks the view model for
 * onRequestClick() and attaches the result. When no view model is set, it removes the button's
 * listener instead. The toolbar is only looked up, and the static inflate and bind methods build
 * the binding after checking the root view's layout tag.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.MapViewModel;

/**
 * Binding for activity_map; the map fragment is found through the fragment manager, not here.
 * Dirty bits: 0x1 the view model, 0x2 a full rebind.
 */
public class ActivityMapBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar is found by id, into slot 2; slots 0 and 1, the root and the button, are
     * found by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    public final Button btnRequest;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private MapViewModel mMapvm;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public ActivityMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single observable slot, for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnRequest = (Button) bindings[1];
        this.btnRequest.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Starts with the full-rebind bit, so the button is handled on the first pass even before
        // a view model is set; in that case its listener is null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            case 46 :
                setMapvm((MapViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            // Only variable 46 is known; other ids return false so callers can tell.
            return variableSet;
    }

    public void setMapvm(@Nullable MapViewModel Mapvm) {
        // Switches the observer from any old view model to this one at local id 0.
        updateRegistration(0, Mapvm);
        this.mMapvm = Mapvm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that variable 46 changed.
        notifyPropertyChanged(46);
        super.requestRebind();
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
            // Only a whole-object change (field id 0) marks the view model dirty; other property
            // ids return false and trigger nothing.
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
            // Clearing inside the lock means a change during this pass sets new bits and gets its
            // own pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener mapvmOnRequestClick = null;
        MapViewModel mapvm = mMapvm;

        // Bit 0x1 or 0x2 means either the view model changed or everything is being rebound.
        if ((dirtyFlags & 0x3L) != 0) {

                // onRequestClick() is called on each such pass, so the button always gets whatever
                // listener the view model returns at that moment.
                if (mapvm != null) {
                    // read mapvm.onRequestClick()
                    mapvmOnRequestClick = mapvm.onRequestClick();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnRequest.setOnClickListener(mapvmOnRequestClick);
        }
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent; bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_map, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMapBinding)DataBindingUtil.<ActivityMapBinding>inflate(inflater, R.layout.activity_map, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root view is refused with a RuntimeException.
        if (!"layout/activity_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMapBinding(bindingComponent, view);
    }
}
