/*
 * Binds the activation layout's EditText to a RegisterViewModel by attaching the TextWatcher that
 * the model's getActivation returns. setF3M and onChangeRegisterViewModel set bits in mDirtyFlags;
 * executeBindings takes and clears them, then swaps the watcher on the EditText. editText is the
 * only view that gets updated; imageView and textView are only found by id for callers to use.
 * Static inflate and bind build an instance from layout fragment_register_activation.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.RegisterViewModel;

public class FragmentRegisterActivationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView and textView have no binding expressions, so mapBindings puts them at slots 2
        // and 3 by id, after the root at 0 and editText at 1.
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }
    // views
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView;
    // variables
    @Nullable
    private RegisterViewModel mRegisterViewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Declares one observable local field (the model, at index 0) and four view slots; editText
     * and the root have their tags cleared once found.
     */
    public FragmentRegisterActivationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.editText = (android.widget.EditText) bindings[1];
        this.editText.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 stands only for a full rebind; the single mask 0x7 in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // flag 0x4L requests a full rebind
                mDirtyFlags = 0x4L;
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

    /**
     * Accepts only variable id 28; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 28:
                setF3M((RegisterViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Registers the model at local field 0 so its property changes reach onFieldChange, then sets
     * bit 0x1 so the watcher is re-read on the next pass.
     */
    public void setF3M(@Nullable RegisterViewModel RegisterViewModel) {
        updateRegistration(0, RegisterViewModel);
        this.mRegisterViewModel = RegisterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public RegisterViewModel getF3M() {
        return mRegisterViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterViewModel((RegisterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 5 sets 0x2 and id 0 sets 0x1; both fall inside mask 0x7, so either one re-reads
     * the watcher. Other ids return false and cause no rebind.
     */
    private boolean onChangeRegisterViewModel(RegisterViewModel RegisterViewModel, int fieldId) {
        switch (fieldId) {
            case 5: {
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
        android.text.TextWatcher androidTextAttrChanged = null;
        RegisterViewModel registerViewModel = mRegisterViewModel;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Any of the three bits leads to the same work, whether it comes from a new model, a
        // property change or a full rebind, so one mask guards both blocks.
        if ((dirtyFlags & 0x7L) != 0) {

                if (registerViewModel != null) {
                    // read registerViewModel.activation
                    androidTextAttrChanged = registerViewModel.getActivation();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The watcher set last is kept on the view and replaced on each rebind; a null model
            // only removes it.
            android.text.TextWatcher androidTextAttrChangedOld = android.databinding.adapters.ListenerUtil.trackListener(this.editText, androidTextAttrChanged, R.id.textWatcher);
            // Removing before adding matters: when the model returns the same watcher instance
            // again, it is removed and then added back once, instead of being added and then
            // removed.
            if (androidTextAttrChangedOld != null) {
                this.editText.removeTextChangedListener(androidTextAttrChangedOld);
            }
            if (androidTextAttrChanged != null) {
                this.editText.addTextChangedListener(androidTextAttrChanged);
            }
        }
    }

    @NonNull
    public static FragmentRegisterActivationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterActivationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRegisterActivationBinding>inflate(inflater, R.layout.fragment_register_activation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegisterActivationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterActivationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_register_activation, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRegisterActivationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterActivationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root's tag is not this layout's tag, for example when
        // given a view from a different layout.
        if (!"layout/fragment_register_activation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterActivationBinding(bindingComponent, view);
    }
}
