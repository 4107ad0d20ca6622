/*
 * Connects a HomeFViewModel to a screen of two cards. Whatever listener the model's onCardClick()
 * returns is put on both cards. Setting a model, or the model reporting that all its properties
 * changed, sets 0x1. A full rebind sets 0x2. Either bit makes executeBindings ask the model for a
 * listener again and apply it to both cards.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.HomeFViewModel;

/**
 * Binding for fragment_home; both cards share the one listener from onCardClick(). Dirty bits:
 * 0x1 the view model, 0x2 a full rebind.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CardView mapCard;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final CardView orderCard;
    // variables
    @Nullable
    private HomeFViewModel mHomeFVM;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-object slot; slot 0 holds the model registered in setHomeFVM.
        super(bindingComponent, root, 1);
        // Three slots: root 0, orderCard 1, mapCard 2. The casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mapCard = (CardView) bindings[2];
        this.mapCard.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderCard = (CardView) bindings[1];
        this.orderCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind sets 0x2, which the single 0x3 mask in executeBindings contains.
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
            // 40 is the only accepted variable id; any other id returns false.
            case 40 :
                setHomeFVM((HomeFViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setHomeFVM(@Nullable HomeFViewModel HomeFVM) {
        // Moves the slot-0 property listener from the old model to the new one, so its
        // notifications reach onChangeHomeFVM.
        updateRegistration(0, HomeFVM);
        this.mHomeFVM = HomeFVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        // Notifies observers of the binding, then schedules the bind that asks the new model for
        // its listener.
        super.requestRebind();
    }

    @Nullable
    public HomeFViewModel getHomeFVM() {
        return mHomeFVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeFVM((HomeFViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeFVM(HomeFViewModel HomeFVM, int fieldId) {
        // Only field id 0 is handled. A notification for any single property returns false and
        // causes no rebind, so the card listener is refreshed only when the model is replaced or
        // reports that all properties changed.
        switch (fieldId) {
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
            // Copying and clearing under the lock keeps any change reported during binding for the
            // next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener homeFVMOnCardClick = null;
        HomeFViewModel homeFVM = mHomeFVM;

        if ((dirtyFlags & 0x3L) != 0) {

                // onCardClick() is called again on every bind, so the cards get whatever listener
                // the model returns at that moment. With no model, both cards get null.
                if (homeFVM != null) {
                    // read homeFVM.onCardClick()
                    homeFVMOnCardClick = homeFVM.onCardClick();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mapCard.setOnClickListener(homeFVMOnCardClick);
            // Both cards receive the same listener object.
            this.orderCard.setOnClickListener(homeFVMOnCardClick);
        }
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeBinding)DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root, because the constructor's slot casts
        // assume that layout.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
