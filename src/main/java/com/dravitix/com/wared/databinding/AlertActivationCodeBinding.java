/*
 * Connects an activation-code dialog layout to an ActivationCodeAlertDialog view model. The
 * constructor takes the root, three buttons, an EditText and two TextViews from the inflated
 * views. executeBindings attaches three click listeners whenever invalidateAll has run. Each click
 * goes through _internalCallbackOnClick, which reads the current mMv at click time and calls
 * resendCode, cancelClick or onNextClick, doing nothing while no model is set. After construction,
 * mDirtyFlags is read and changed only inside blocks synchronized on this binding.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dravitix.com.wared.R;
import com.dravitix.core.viewmodels.ActivationCodeAlertDialog;

public class AlertActivationCodeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that carry no binding tag to their slots in the array built by
     * mapBindings: the two TextViews go to 4 and 5 and the code EditText to 6, after the root and
     * buttons in slots 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView7, 4);
        sViewsWithIds.put(R.id.textView8, 5);
        sViewsWithIds.put(R.id.code, 6);
    }
    // views
    @NonNull
    public final android.widget.Button btCancelNumber;
    @NonNull
    public final android.widget.Button btResend;
    @NonNull
    public final android.widget.Button btVerfiy;
    @NonNull
    public final android.widget.EditText code;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.widget.TextView textView8;
    // variables
    @Nullable
    private ActivationCodeAlertDialog mMv;
    @Nullable
    private android.support.v4.view.ViewPager mViewpager;

    // runtime variable
    private long mDirtyFlags = -1L;

    public AlertActivationCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; setMv uses slot 0 for the view model.
        super(bindingComponent, root, 1);
        // Seven slots cover the root, three buttons and three id-mapped views; the casts below
        // depend on these slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btCancelNumber = (android.widget.Button) bindings[2];
        this.btCancelNumber.setTag(null);
        this.btResend = (android.widget.Button) bindings[1];
        this.btResend.setTag(null);
        this.btVerfiy = (android.widget.Button) bindings[3];
        this.btVerfiy.setTag(null);
        this.code = (android.widget.EditText) bindings[6];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView7 = (android.widget.TextView) bindings[4];
        this.textView8 = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Each listener carries a source id (verify 3, cancel 2, resend 1) that
        // _internalCallbackOnClick switches on; they reach the buttons only through
        // executeBindings.
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x4 rather than adding to them, then asks the base class to
     * schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, because mDirtyFlags starts at -1 and
     * the constructor then sets it to 0x4.
     */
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
     * Variable id 49 goes to setMv and 77 to setViewpager; any other id returns false and changes
     * nothing, and a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setMv((ActivationCodeAlertDialog) variable);
        }
        else if (77 == variableId) {
            setViewpager((android.support.v4.view.ViewPager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model for change callbacks in slot 0, stores it, marks bit 0x1, notifies this
     * binding's listeners and schedules a rebind.
     */
    public void setMv(@Nullable ActivationCodeAlertDialog Mv) {
        updateRegistration(0, Mv);
        this.mMv = Mv;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Nullable
    public ActivationCodeAlertDialog getMv() {
        return mMv;
    }
    /**
     * Only stores the pager; no dirty bit is set and nothing in this binding reads it.
     */
    public void setViewpager(@Nullable android.support.v4.view.ViewPager Viewpager) {
        this.mViewpager = Viewpager;
    }
    @Nullable
    public android.support.v4.view.ViewPager getViewpager() {
        return mViewpager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMv((ActivationCodeAlertDialog) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true; any other field id is ignored and requests no
     * rebind.
     */
    private boolean onChangeMv(ActivationCodeAlertDialog Mv, int fieldId) {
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
        // Takes and clears the flags in one locked step, so changes that arrive during the rebind
        // set bits for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravitix.core.viewmodels.ActivationCodeAlertDialog mv = mMv;
        // Only the 0x4 bit attaches listeners; a new model (bit 0x1) needs no re-attachment
        // because the callbacks look up mMv when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btCancelNumber.setOnClickListener(mCallback8);
            this.btResend.setOnClickListener(mCallback7);
            this.btVerfiy.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping btVerfiy fires mCallback9 with source id 3, which calls onNextClick
        // with the tapped view and the code EditText; with mMv null, every case does nothing.
        switch(sourceId) {
            case 1: {
                com.dravitix.core.viewmodels.ActivationCodeAlertDialog mv = mMv;
                // mv != null
                boolean mvJavaLangObjectNull = false;



                mvJavaLangObjectNull = (mv) != (null);
                if (mvJavaLangObjectNull) {




                    mv.resendCode(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.dravitix.core.viewmodels.ActivationCodeAlertDialog mv = mMv;
                // mv != null
                boolean mvJavaLangObjectNull = false;



                mvJavaLangObjectNull = (mv) != (null);
                if (mvJavaLangObjectNull) {




                    mv.cancelClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.dravitix.core.viewmodels.ActivationCodeAlertDialog mv = mMv;
                // mv != null
                boolean mvJavaLangObjectNull = false;



                mvJavaLangObjectNull = (mv) != (null);
                if (mvJavaLangObjectNull) {




                    mv.onNextClick(callbackArg_0, code);
                }
                break;
            }
        }
    }
    // Listeners
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;
    public static AlertActivationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AlertActivationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AlertActivationCodeBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.dravitix.com.wared.R.layout.alert_activation_code, root, attachToRoot, bindingComponent);
    }
    public static AlertActivationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AlertActivationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is not attached anywhere, then binds it.
        return bind(inflater.inflate(com.dravitix.com.wared.R.layout.alert_activation_code, null, false), bindingComponent);
    }
    public static AlertActivationCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AlertActivationCodeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the expected tag, so bind throws a
        // RuntimeException naming the tag it found.
        if (!"layout/alert_activation_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertActivationCodeBinding(bindingComponent, view);
    }
}
