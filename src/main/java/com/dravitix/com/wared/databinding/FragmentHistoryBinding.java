/*
 * Connects a HistoryViewModel to a screen with two buttons and a list. Each button gets a click
 * listener that calls back into the model (requestOld for btnOld, request for btnCurrent), plus a
 * background drawable and a text color read from the model. Each property the model reports sets
 * its own dirty bit, and executeBindings re-reads and applies only the properties whose bits are
 * set. It applies all of them when the model itself is replaced or a full rebind is requested. The
 * RecyclerView is only located here; no value is bound to it.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.HistoryViewModel;

/**
 * Binding for fragment_history. Dirty bits: 0x1 the view model, 0x2 firstButtonColor (29), 0x4
 * colorcurent (16), 0x8 secondButonColor (68), 0x10 colorold (17), 0x20 a full rebind.
 */
public class FragmentHistoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no bound expression, with their slot in the bindings array,
     * so mapBindings can find the list by its id and put it at index 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.history_list, 3);
    }
    // views
    @NonNull
    public final Button btnCurrent;
    @NonNull
    public final Button btnOld;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private HistoryViewModel mHistory;
    // listeners
    private OnClickListenerImpl mHistoryRequestOldAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHistoryRequestAndroidViewViewOnClickListener;

    // declare runtime dirty flags
    private long mDirtyFlags = -1;
    public FragmentHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: root 0, btnOld 1, btnCurrent 2, historyList 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnOld = (Button) bindings[1];
        this.btnOld.setTag(null);
        this.btnCurrent = (Button) bindings[2];
        this.btnCurrent.setTag(null);
        // No setTag call here, since this view was found through sViewsWithIds rather than through
        // a binding tag.
        this.historyList = (RecyclerView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask in executeBindings, so a full rebind updates
                // both listeners and all four colors.
                mDirtyFlags = 0x20L;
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
            // 36 is the only accepted variable id; any other id returns false.
            case 36 :
                setHistory((HistoryViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setHistory(@Nullable HistoryViewModel History) {
        // Moves the slot-0 property listener to the new model, so its notifications arrive in
        // onChangeHistory.
        updateRegistration(0, History);
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        // Notifies observers of the binding, then schedules the bind that reads the new model.
        super.requestRebind();
    }

    @Nullable
    public HistoryViewModel getHistory() {
        return mHistory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHistory((HistoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistory(HistoryViewModel History, int fieldId) {
        switch (fieldId) {
            // Worked case: a firstButtonColor change sets 0x2. Of the masks in executeBindings
            // only 0x23 contains it, so the next bind re-reads that drawable and resets btnOld's
            // background, and nothing else.
            case 29: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // 0x8 is contained only in 0x29, which re-reads secondButonColor and resets
            // btnCurrent's background.
            case 68: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // Field id 0 means all properties changed, so it sets the model bit, and that bit hits
            // every mask.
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
            // Copying and clearing under the lock keeps any notification that arrives during
            // binding for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener historyRequestOldAndroidViewViewOnClickListener = null;
        View.OnClickListener historyRequestAndroidViewViewOnClickListener = null;
        Drawable historyFirstButtonColor = null;
        // Color ints default to 0 and drawables to null. These are the values the buttons receive
        // when no model is set.
        int historyColorcurent = 0;
        Drawable historySecondButonColor = null;
        int historyColorold = 0;
        HistoryViewModel history = mHistory;

        // 0x3f is the union of all six bits. Each read below is narrowed to its own bit plus 0x1
        // and 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Both listeners depend only on which model is set, so the property bits 0x2 to
                // 0x10 skip them.
                if (((dirtyFlags & 0x21L) != 0)) {

                        // The two cached listener objects are reused across binds; setValue just
                        // points them at the current model.
                        if (history != null) {
                            // read history::requestOld
                            historyRequestOldAndroidViewViewOnClickListener = (((mHistoryRequestOldAndroidViewViewOnClickListener == null) ? (mHistoryRequestOldAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHistoryRequestOldAndroidViewViewOnClickListener).setValue(history));
                            // read history::request
                            historyRequestAndroidViewViewOnClickListener = (((mHistoryRequestAndroidViewViewOnClickListener == null) ? (mHistoryRequestAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHistoryRequestAndroidViewViewOnClickListener).setValue(history));
                        }
                }
                if (((dirtyFlags & 0x23L) != 0)) {

                        if (history != null) {
                            // read history.firstButtonColor
                            historyFirstButtonColor = history.getFirstButtonColor();
                        }
                }
                if (((dirtyFlags & 0x25L) != 0)) {

                        if (history != null) {
                            // read history.colorcurent
                            historyColorcurent = history.getColorcurent();
                        }
                }
                if (((dirtyFlags & 0x29L) != 0)) {

                        if (history != null) {
                            // read history.secondButonColor
                            historySecondButonColor = history.getSecondButonColor();
                        }
                }
                if (((dirtyFlags & 0x31L) != 0)) {

                        if (history != null) {
                            // read history.colorold
                            historyColorold = history.getColorold();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {

            // With no model, both buttons get a null listener.
            this.btnOld.setOnClickListener(historyRequestOldAndroidViewViewOnClickListener);
            this.btnCurrent.setOnClickListener(historyRequestAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The pairing is crossed by name: btnOld takes firstButtonColor and colorcurent, while
            // btnCurrent takes secondButonColor and colorold.
            ViewBindingAdapter.setBackground(this.btnOld, historyFirstButtonColor);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.btnOld.setTextColor(historyColorcurent);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            ViewBindingAdapter.setBackground(this.btnCurrent, historySecondButonColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.btnCurrent.setTextColor(historyColorold);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private HistoryViewModel value;
        public OnClickListenerImpl setValue(HistoryViewModel value) {
            this.value = value;
            // Returns null for a null model, so btnOld's listener is cleared rather than left with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
                // Calls the model that was held at the last bind, not the one current at click
                // time.
                value.requestOld(arg0);
        }
    }
    /**
     * A second class is needed because each listener class forwards to one fixed model method;
     * this one calls request instead of requestOld.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private HistoryViewModel value;
        public OnClickListenerImpl1 setValue(HistoryViewModel value) {
            this.value = value;
            // Returns null for a null model, so btnCurrent's listener is cleared.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
                value.request(arg0);
        }
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_history, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHistoryBinding)DataBindingUtil.<FragmentHistoryBinding>inflate(inflater, R.layout.fragment_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root, because the constructor's slot casts
        // assume that layout.
        if (!"layout/fragment_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHistoryBinding(bindingComponent, view);
    }
}
