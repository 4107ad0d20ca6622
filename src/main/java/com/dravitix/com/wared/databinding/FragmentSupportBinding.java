/*
 * Hooks the send button of a support form up to a SupportViewModel. The click listener is made
 * once in the constructor with source id 1, and it calls back into this class. That callback reads
 * the current model and passes it the clicked view along with the title and message edit texts.
 * Model changes only set dirty bits. The button listener is set in executeBindings only on a full
 * rebind, because the callback reads mSupport at click time rather than at bind time.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.SupportViewModel;

/**
 * Binding for fragment_support; the send button goes through the numbered callback below. Dirty
 * bits: 0x1 the view model, 0x2 a full rebind.
 */
public class FragmentSupportBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Title and message are found by their resource ids and placed at indices 2 and 3. Because
     * they are found by id, their tags are never cleared, unlike the tagged views at indices 0 and
     * 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
    }
    // views
    @NonNull
    public final Button btnSend;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText message;
    @NonNull
    public final EditText title;
    // variables
    @Nullable
    private SupportViewModel mSupport;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public FragmentSupportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four views in total: root 0, button 1, title 2, message 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSend = (Button) bindings[1];
        this.btnSend.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message = (EditText) bindings[3];
        this.title = (EditText) bindings[2];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // This first full rebind is what attaches the button listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit 0x2, which is the only bit executeBindings acts on.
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
            // Only id 71 sets the model. Any other id returns false.
            case 71 :
                setSupport((SupportViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setSupport(@Nullable SupportViewModel Support) {
        // Registers the model in slot 0 so its notifications reach onFieldChange. Changes it
        // reports only set 0x1, which alters no view.
        updateRegistration(0, Support);
        this.mSupport = Support;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Nullable
    public SupportViewModel getSupport() {
        return mSupport;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSupport((SupportViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled. Any other property change returns false and schedules nothing.
     */
    private boolean onChangeSupport(SupportViewModel Support, int fieldId) {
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
            // The mask is taken and cleared together, so a bit set during this pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Setting the same mCallback1 again on later full rebinds is harmless, and a new model
            // needs no new listener.
            this.btnSend.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SupportViewModel support = mSupport;
        // support != null
        boolean supportJavaLangObjectNull = false;

        // Reading mSupport once into a local means a model cleared on another thread cannot be
        // read as null after this check. With no model set, a click does nothing.
        supportJavaLangObjectNull = (support) != (null);
        if (supportJavaLangObjectNull) {

            // Passes the edit texts themselves, not their text, so Send reads whatever the fields
            // hold at click time.
            support.Send(callbackArg_0, title, message);
        }
    }

    @NonNull
    public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply. bind then checks the tag.
        return bind(inflater.inflate(R.layout.fragment_support, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSupportBinding)DataBindingUtil.<FragmentSupportBinding>inflate(inflater, R.layout.fragment_support, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSupportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSupportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with a different or null tag throws RuntimeException.
        if (!"layout/fragment_support_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSupportBinding(bindingComponent, view);
    }
}
