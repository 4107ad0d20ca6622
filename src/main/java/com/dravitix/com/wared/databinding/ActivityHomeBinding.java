/*
 * Binds the home screen's view pager to its view model's page-change listener. A new view model,
 * or a whole-object change notice from the current one, sets a dirty bit and asks for a rebind.
 * executeBindings takes and clears the bits under the lock, reads onPageChanged() from the view
 * model and sets it on the pager. When no view model is set, it clears the pager's listener
 * instead. The toolbar and tabs are only looked up, not bound.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.booking.rtlviewpager.RtlViewPager;
import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.HomePagerViewModel;

/**
 * Binding for activity_home. Dirty bits: 0x1 the view model, 0x2 a full rebind.
 */
public class ActivityHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The toolbar and tabs have no expressions, so they are found by id into slots 2 and 3; the
     * root and pager, slots 0 and 1, are found by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tabs, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RtlViewPager pager;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private HomePagerViewModel mHome;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, holding the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager = (RtlViewPager) bindings[1];
        this.pager.setTag(null);
        this.tabs = (TabLayout) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Sets the full-rebind bit so the first pass runs even with no view model.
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
            case 39 :
                setHome((HomePagerViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            // Only variable 39 belongs to this layout; any other id returns false.
            return variableSet;
    }

    public void setHome(@Nullable HomePagerViewModel Home) {
        // Re-registers the observer from any old view model onto this one.
        updateRegistration(0, Home);
        this.mHome = Home;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding's own properties see the new value of variable 39.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Nullable
    public HomePagerViewModel getHome() {
        return mHome;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHome((HomePagerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHome(HomePagerViewModel Home, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (field id 0) counts; named property changes of the view
            // model are ignored.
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
            // The bits are taken and cleared in one locked step, so a change arriving during the
            // pass sets fresh bits for another pass.
            mDirtyFlags = 0;
        }
        ViewPager.OnPageChangeListener homeOnPageChanged = null;
        HomePagerViewModel home = mHome;

        // 0x3 means either the view model changed or a full rebind is pending; both cases need the
        // listener read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no view model the listener stays null, and setting null below removes any
                // earlier listener from the pager.
                if (home != null) {
                    // read home.onPageChanged()
                    homeOnPageChanged = home.onPageChanged();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Replaces the pager's single listener each time; the previous one is not kept.
            this.pager.setOnPageChangeListener(homeOnPageChanged);
        }
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHomeBinding)DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root view that lacks this layout's tag with a RuntimeException.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
