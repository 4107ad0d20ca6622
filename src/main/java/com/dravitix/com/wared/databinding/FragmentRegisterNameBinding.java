/*
 * Connects a RegisterViewModel to a layout with one edit text by attaching the model's user name
 * text watcher to the name field. Replacing the model or a change it reports sets bits in a dirty
 * mask held under the object's lock. A later executeBindings takes and clears the mask, then swaps
 * the field's watcher. The static helpers inflate or bind the root, and bind checks that the
 * root's tag names this layout.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.RegisterViewModel;

/**
 * Binding for fragment_register_name. Dirty bits: 0x1 the view model, 0x2 its userName property
 * (76), 0x4 a full rebind.
 */
public class FragmentRegisterNameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText name;
    // variables
    @Nullable
    private RegisterViewModel mF2M;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public FragmentRegisterNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, local field id 0, holds the view model. mapBindings finds the two
        // views at indices 0 and 1 by tag, and the tags are then cleared.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (EditText) bindings[1];
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit instead of ORing it. It passes the 0x7 tests in
                // executeBindings, so the watcher is read again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 counts as pending, just like any single bit.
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
            // Only id 27 sets the model. Every other id returns false so the caller can try
            // another binding.
            case 27 :
                setF2M((RegisterViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setF2M(@Nullable RegisterViewModel F2M) {
        // Moves the change listener from the old model to the new one in slot 0 before storing it,
        // so the new model's notifications arrive in onFieldChange.
        updateRegistration(0, F2M);
        this.mF2M = F2M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public RegisterViewModel getF2M() {
        return mF2M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeF2M((RegisterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 76 and id 0 each return true and so schedule a rebind. Other ids are ignored and
     * return false.
     */
    private boolean onChangeF2M(RegisterViewModel F2M, int fieldId) {
        switch (fieldId) {
            case 76: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
            // Taking and zeroing the mask together keeps any change flagged during the update for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher f2MUserName = null;
        RegisterViewModel f2M = mF2M;

        // 0x7 covers every bit this binding uses. For example, the userName notification alone
        // (0x2) still passes, and the watcher is re-read from the current model.
        if ((dirtyFlags & 0x7L) != 0) {

                if (f2M != null) {
                    // read f2M.userName
                    f2MUserName = f2M.getUserName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // trackListener returns the watcher kept earlier under R.id.textWatcher. Removing it
            // before adding the new one keeps at most one model watcher on the field, and a null
            // model leaves none.
            TextWatcher f2MUserNameOld = android.databinding.adapters.ListenerUtil.trackListener(this.name, f2MUserName, R.id.textWatcher);
            if (f2MUserNameOld != null) {
                this.name.removeTextChangedListener(f2MUserNameOld);
            }
            if (f2MUserName != null) {
                this.name.addTextChangedListener(f2MUserName);
            }
        }
    }

    @NonNull
    public static FragmentRegisterNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply before bind checks the tag.
        return bind(inflater.inflate(R.layout.fragment_register_name, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRegisterNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRegisterNameBinding)DataBindingUtil.<FragmentRegisterNameBinding>inflate(inflater, R.layout.fragment_register_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegisterNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws RuntimeException.
        if (!"layout/fragment_register_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterNameBinding(bindingComponent, view);
    }
}
