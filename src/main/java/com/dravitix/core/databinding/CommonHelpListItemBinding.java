/*
 * Binds an IssueViewModel to the help list item, whose root is a card that holds one title text
 * view. setVm and the view model's property notifications set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and writes the model's
 * title into the text view. The static inflate and bind methods create instances, and bind first
 * checks the root view's layout tag.
 */
package com.dravitix.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitix.com.wared.R;
import com.dravitix.core.viewmodels.IssueViewModel;

public class CommonHelpListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CardView card;
    @NonNull
    private final TextView titleView;
    @Nullable
    private IssueViewModel mVm;
    /**
     * Bit 0x1 means the view model was replaced or all of its properties changed, 0x2 means
     * property 74 changed, and 0x4 means a full invalidation. The value starts at -1, so every bit
     * is set until the first binding pass.
     */
    private long mDirtyFlags = -1;

    public CommonHelpListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects two views from the layout: index 0 is the root card and index 1 is the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns the value instead of OR-ing it, leaving only the full-invalidation bit set;
            // the 0x7 mask in executeBindings still picks it up.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 79 is accepted and goes to setVm; any other id returns false so the
            // caller knows nothing was set.
            case 79:
                setVm((IssueViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setVm(@Nullable IssueViewModel Vm) {
        // Registers listener slot 0 on the new view model, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Nullable
    public IssueViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((IssueViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(IssueViewModel Vm, int fieldId) {
        // Field id 0 is the data-binding code for "all properties changed".
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that arrive during binding set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String vmTitle = null;
        IssueViewModel vm = mVm;

        // Any of the three bits makes the title be read again; with a null view model the text is
        // set to null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (vm != null) {
                vmTitle = vm.getTitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, vmTitle);
        }
    }
    @NonNull
    public static CommonHelpListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonHelpListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CommonHelpListItemBinding>inflate(inflater, R.layout.common_help_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommonHelpListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonHelpListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.common_help_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static CommonHelpListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonHelpListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only views inflated from this layout carry this tag; any other view throws instead of
        // being bound.
        if (!"layout/common_help_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonHelpListItemBinding(bindingComponent, view);
    }
}
