/*
 * Wraps the activity_pop_up_dailog_activation layout: a LinearLayout root and a ViewPager located
 * by its resource id. A CodeActivationViewModel can be passed through setVariable or its setter.
 * It is only stored so the getter can return it; no view reads it, and setting it asks for no
 * rebind. The single dirty bit 0x2 marks the pending first pass, and executeBindings clears it
 * without touching any view.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.CodeActivationViewModel;

/**
 * Binding for activity_pop_up_dailog_activation: the pager that the view model fills; the view
 * model is kept but bound to no view.
 */
public class ActivityPopUpDailogActivationBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots in the bindings array, for views that have no binding tag of
     * their own.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The pager goes into slot 1 by its id, which is why the constructor never clears its tag.
        sViewsWithIds.put(R.id.viewPager, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Nullable
    private CodeActivationViewModel mCodeActivationViewModel;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public ActivityPopUpDailogActivationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields: the view model is never registered for change events.
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root LinearLayout and 1 is the pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root had a binding tag to clear, because the pager was found by id.
        this.mboundView0.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and nothing here sets any other bit.
                mDirtyFlags = 0x2L;
        }
        // Puts executeBindings on the next rebind pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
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
            // Id 1 is the only accepted id. If a value of another type arrives under it, the cast
            // throws ClassCastException.
            case 1 :
                setCodeActivationViewModel((CodeActivationViewModel) variable);
                break;
            default:
                // Any other id leaves the binding untouched and returns false.
                variableSet = false;
        }
            return variableSet;
    }

    public void setCodeActivationViewModel(@Nullable CodeActivationViewModel CodeActivationViewModel) {
        // Plain assignment: there is no updateRegistration and no requestRebind, so this binding
        // never reacts to changes inside the model.
        this.mCodeActivationViewModel = CodeActivationViewModel;
    }

    @Nullable
    public CodeActivationViewModel getCodeActivationViewModel() {
        return mCodeActivationViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copied flags go unused; the only effect is the reset, after which hasPendingBindings
        // is false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPopUpDailogActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPopUpDailogActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds through the tag check below.
        return bind(inflater.inflate(R.layout.activity_pop_up_dailog_activation, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPopUpDailogActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPopUpDailogActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation and binding to DataBindingUtil with this layout id, so the optional
        // parent and attach flag are honoured.
        return (ActivityPopUpDailogActivationBinding)DataBindingUtil.<ActivityPopUpDailogActivationBinding>inflate(inflater, R.layout.activity_pop_up_dailog_activation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPopUpDailogActivationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPopUpDailogActivationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root before the constructor casts slot 0 to
        // LinearLayout.
        if (!"layout/activity_pop_up_dailog_activation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPopUpDailogActivationBinding(bindingComponent, view);
    }
}
