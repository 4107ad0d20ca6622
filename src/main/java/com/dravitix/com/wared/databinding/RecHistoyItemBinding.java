/*
 * Binds one history row layout to a HistoryViewModel by copying its date, driver name and status
 * strings into three TextViews. Writes come in through setItem or setVariable, and property change
 * events come in through onFieldChange. Both paths only set bits in the shared dirtyFlags word
 * under the instance lock, then ask for a rebind. executeBindings later takes and clears those
 * bits in one locked step and updates only the texts whose mask overlaps them. Instances come from
 * the static inflate and bind factories, which check the root view tag before constructing.
 */
package com.dravitix.com.wared.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.HistoryViewModel;

public class RecHistoyItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no bound value take slots 4 to 6 of the array that mapBindings
        // returns; slots 0 to 3 hold the card and the three bound TextViews read in the
        // constructor.
        viewsWithIds.put(R.id.editText6, 4);
        viewsWithIds.put(R.id.editText4, 5);
        viewsWithIds.put(R.id.image, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView editText2;
    @NonNull
    public final android.widget.TextView editText3;
    @NonNull
    public final android.widget.TextView editText4;
    @NonNull
    public final android.widget.TextView editText5;
    @NonNull
    public final android.widget.TextView editText6;
    @NonNull
    public final android.support.v7.widget.CardView historyCard;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView image;
    // variables
    @Nullable
    private HistoryViewModel item;

    public RecHistoyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 7 is the slot count: three id-only views plus the card and three bound TextViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.editText2 = (android.widget.TextView) bindings[3];
        // Only views that receive bound values get their tag cleared; editText4, editText6 and
        // image are found by id and keep theirs.
        this.editText2.setTag(null);
        this.editText3 = (android.widget.TextView) bindings[2];
        this.editText3.setTag(null);
        this.editText4 = (android.widget.TextView) bindings[5];
        this.editText5 = (android.widget.TextView) bindings[1];
        this.editText5.setTag(null);
        this.editText6 = (android.widget.TextView) bindings[4];
        this.historyCard = (android.support.v7.widget.CardView) bindings[0];
        this.historyCard.setTag(null);
        this.image = (de.hdodenhof.circleimageview.CircleImageView) bindings[6];
        setRootTag(root);
        // Schedules the first full bind; no item is set yet, so all three texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the all-ones initial value. Bit 0x8 sits in every
            // text mask (0xd, 0xb, 0x9), so this one bit refreshes all three TextViews.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any bit being set until the next executeBindings clears them.
            return dirtyFlags != 0;
        }
    }

    /**
     * Only variable id 2 is accepted; any other id leaves the binding unchanged and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                setItem((HistoryViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(@Nullable HistoryViewModel item) {
        // Registers item in observer slot 0, replacing whatever was there, so its property changes
        // come back through onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // Bit 0x1 is in every text mask, so a new item, null included, rewrites all three
            // TextViews.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public HistoryViewModel getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((HistoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(HistoryViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a change that arrives while views update
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemHistoryDate = null;
        java.lang.String itemHistoryDriverName = null;
        java.lang.String itemHistoryStatues = null;
        com.dravitix.com.wared.viewmodels.HistoryViewModel item = this.item;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    // With a null item the strings stay null, and the setText calls below clear
                    // the TextViews rather than skip them.
                    if (item != null) {
                        // read item.historyDate
                        itemHistoryDate = item.getHistoryDate();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                    if (item != null) {
                        // read item.historyDriverName
                        itemHistoryDriverName = item.getHistoryDriverName();
                    }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                    if (item != null) {
                        // read item.historyStatues
                        itemHistoryStatues = item.getHistoryStatues();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText2, itemHistoryDate);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText3, itemHistoryDriverName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText5, itemHistoryStatues);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.historyDriverName
        flag 2 (0x4L): item.historyDate
        flag 3 (0x8L): null
    flag mapping end*/

    @NonNull
    public static RecHistoyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecHistoyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates rec_histoy_item and creates the binding; the cast relies on it
        // producing this class for that layout.
        return (RecHistoyItemBinding)DataBindingUtil.<RecHistoyItemBinding>inflate(inflater, com.dravitix.com.wared.R.layout.rec_histoy_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecHistoyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecHistoyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(com.dravitix.com.wared.R.layout.rec_histoy_item, null, false), bindingComponent);
    }
    @NonNull
    public static RecHistoyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecHistoyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tag other than this layout's means the slot positions would not match the view
        // tree, so it throws instead of constructing.
        if (!"layout/rec_histoy_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecHistoyItemBinding(bindingComponent, view);
    }
}
