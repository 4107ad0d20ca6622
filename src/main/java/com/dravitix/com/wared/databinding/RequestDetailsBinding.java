/*
 * Binds the request details screen to a RequestDetailsViewModel. The model fills five texts (start
 * time, request time, name, address, cost) and a circular profile image, and the binding wires
 * click handlers on two buttons and a map icon that forward to the model. setDetails, setVariable
 * and onFieldChange set bits in the shared dirtyFlags word under the instance lock and request a
 * rebind. executeBindings takes and clears those bits, calls only the getters whose mask overlaps
 * them, then pushes the values to the views. Three listener objects, created once and reused, hold
 * the current model so clicks reach it. The static inflate and bind factories check the root tag
 * before constructing.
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
import com.dravitix.com.wared.viewmodels.RequestDetailsViewModel;

public class RequestDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 10 to 18 hold views found only by id that get no bound value; slots 0 to 9 hold
        // the root and the bound views whose tags the constructor clears.
        viewsWithIds.put(R.id.constraintLayout, 10);
        viewsWithIds.put(R.id.v_line, 11);
        viewsWithIds.put(R.id.h_line2, 12);
        viewsWithIds.put(R.id.h_line, 13);
        viewsWithIds.put(R.id.v_line2, 14);
        viewsWithIds.put(R.id.image1, 15);
        viewsWithIds.put(R.id.textView13, 16);
        viewsWithIds.put(R.id.image2, 17);
        viewsWithIds.put(R.id.textView5, 18);
    }
    // views
    @NonNull
    public final android.widget.TextView address;
    @NonNull
    public final android.widget.Button button2;
    @NonNull
    public final android.widget.Button button3;
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.TextView cost;
    @NonNull
    public final android.widget.TextView drivername;
    @NonNull
    public final android.view.View hLine;
    @NonNull
    public final android.view.View hLine2;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView image;
    @NonNull
    public final android.widget.ImageView image1;
    @NonNull
    public final android.widget.ImageView image2;
    @NonNull
    public final android.widget.ImageView image3;
    /**
     * Kept private and separate from constraintLayout, which is an inner view at slot 10; this one
     * is slot 0, the root.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView startTime;
    @NonNull
    public final android.widget.TextView textView13;
    @NonNull
    public final android.widget.TextView textView14;
    @NonNull
    public final android.widget.TextView textView5;
    @NonNull
    public final android.view.View vLine;
    @NonNull
    public final android.view.View vLine2;
    // variables
    @Nullable
    private RequestDetailsViewModel details;
    // listeners
    private OnClickListenerImpl onCancelClickListener;
    private OnClickListenerImpl1 onCallClickListener;
    private OnClickListenerImpl2 onMapClickedListener;

    public RequestDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 19 slots: ten bound views including the root, plus nine id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);
        this.address = (android.widget.TextView) bindings[5];
        this.address.setTag(null);
        this.button2 = (android.widget.Button) bindings[8];
        this.button2.setTag(null);
        this.button3 = (android.widget.Button) bindings[9];
        this.button3.setTag(null);
        this.constraintLayout = (android.support.constraint.ConstraintLayout) bindings[10];
        this.cost = (android.widget.TextView) bindings[7];
        this.cost.setTag(null);
        this.drivername = (android.widget.TextView) bindings[4];
        this.drivername.setTag(null);
        this.hLine = (android.view.View) bindings[13];
        this.hLine2 = (android.view.View) bindings[12];
        this.image = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.image.setTag(null);
        this.image1 = (android.widget.ImageView) bindings[15];
        this.image2 = (android.widget.ImageView) bindings[17];
        this.image3 = (android.widget.ImageView) bindings[6];
        this.image3.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startTime = (android.widget.TextView) bindings[1];
        this.startTime.setTag(null);
        this.textView13 = (android.widget.TextView) bindings[16];
        this.textView14 = (android.widget.TextView) bindings[2];
        this.textView14.setTag(null);
        this.textView5 = (android.widget.TextView) bindings[18];
        this.vLine = (android.view.View) bindings[11];
        this.vLine2 = (android.view.View) bindings[14];
        setRootTag(root);
        // The first pass runs with details null, so the texts are cleared, the three click
        // listeners are set to null, and the image gets the placeholder followed by a null image
        // string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 0x80 is in every mask in executeBindings, and the check
            // for 0x80 alone, which applies the placeholder drawable, fires only after this call.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 22 is accepted; any other id returns false and is ignored.
            case 22 :
                setDetails((RequestDetailsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDetails(@Nullable RequestDetailsViewModel details) {
        // Registers details in observer slot 0 so its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, details);
        this.details = details;
        synchronized(this) {
            // Bit 0x1 is in every mask except the placeholder check, so a new model re-reads all
            // getters and rebinds the three listeners but does not reapply the placeholder
            // drawable.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public RequestDetailsViewModel getDetails() {
        return details;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((RequestDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetails(RequestDetailsViewModel Details, int fieldId) {
        // 0 means every property changed and is handled like a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means changes arriving mid-update set fresh bits
            // for a later pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String detailsName = null;
        android.view.View.OnClickListener detailsOnCancelClickAndroidViewViewOnClickListener = null;
        java.lang.String detailsRequestTime = null;
        java.lang.String detailsAddress = null;
        android.view.View.OnClickListener detailsOnCallClickAndroidViewViewOnClickListener = null;
        com.dravitix.com.wared.viewmodels.RequestDetailsViewModel details = this.details;
        java.lang.String detailsStartTime = null;
        android.view.View.OnClickListener detailsOnMapClickedAndroidViewViewOnClickListener = null;
        java.lang.String detailsCost = null;
        java.lang.String detailsImage = null;
        OnClickListenerImpl1 detailsOnCallClickDetailsAndroidViewViewOnClickListenerValue = null;
        OnClickListenerImpl2 detailsOnMapClickedDetailsAndroidViewViewOnClickListenerValue = null;
        OnClickListenerImpl detailsOnCancelClickDetailsAndroidViewViewOnClickListenerValue = null;

        // 0xff covers all eight flags; each inner mask pairs one property bit with 0x1 (new model)
        // and 0x80 (full invalidate).
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                    if (details != null) {
                        // read details.name
                        detailsName = details.getName();
                    }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                    // When details is null this block is skipped and the three listener locals
                    // stay null, so the later setOnClickListener calls remove the click handlers.
                    if (details != null) {
                        // read details::onCancelClick
                        detailsOnCancelClickDetailsAndroidViewViewOnClickListenerValue = (((onCancelClickListener == null) ? (onCancelClickListener = new OnClickListenerImpl()) : onCancelClickListener).setValue(details));
                        // read details::onCallClick
                        detailsOnCallClickDetailsAndroidViewViewOnClickListenerValue = (((onCallClickListener == null) ? (onCallClickListener = new OnClickListenerImpl1()) : onCallClickListener).setValue(details));
                        // read details::onMapClicked
                        detailsOnMapClickedDetailsAndroidViewViewOnClickListenerValue = (((onMapClickedListener == null) ? (onMapClickedListener = new OnClickListenerImpl2()) : onMapClickedListener).setValue(details));
                    }

                detailsOnCancelClickAndroidViewViewOnClickListener = detailsOnCancelClickDetailsAndroidViewViewOnClickListenerValue;
                detailsOnCallClickAndroidViewViewOnClickListener = detailsOnCallClickDetailsAndroidViewViewOnClickListenerValue;
                detailsOnMapClickedAndroidViewViewOnClickListener = detailsOnMapClickedDetailsAndroidViewViewOnClickListenerValue;
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (details != null) {
                        // read details.requestTime
                        detailsRequestTime = details.getRequestTime();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (details != null) {
                        // read details.address
                        detailsAddress = details.getAddress();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (details != null) {
                        // read details.startTime
                        detailsStartTime = details.getStartTime();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (details != null) {
                        // read details.cost
                        detailsCost = details.getCost();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (details != null) {
                        // read details.image
                        detailsImage = details.getImage();
                    }
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, detailsAddress);
        }
        // Only a new model or a full invalidate rebinds the listeners; per-property changes never
        // reach this block.
        if ((dirtyFlags & 0x81L) != 0) {

            this.button2.setOnClickListener(detailsOnCallClickAndroidViewViewOnClickListener);
            this.button3.setOnClickListener(detailsOnCancelClickAndroidViewViewOnClickListener);
            this.image3.setOnClickListener(detailsOnMapClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cost, detailsCost);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.drivername, detailsName);
        }
        // Reached only after invalidateAll. Because 0x80 is also in 0x89, the next block runs in
        // the same pass, so loadImage gets the placeholder first and then the model's image
        // string, which is null if there is no model.
        if ((dirtyFlags & 0x80L) != 0) {

            com.dravitix.core.bindings.BindingAdapters.loadImage(this.image, com.dravitix.com.wared.R.drawable.ic_profile_holder);
        }
        // After setDetails alone (0x1) or an image change (0x8), only this image call runs and the
        // placeholder call above is skipped.
        if ((dirtyFlags & 0x89L) != 0) {

            com.dravitix.core.bindings.BindingAdapters.loadImage(this.image, detailsImage);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTime, detailsStartTime);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, detailsRequestTime);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RequestDetailsViewModel value;
        public OnClickListenerImpl setValue(RequestDetailsViewModel value) {
            this.value = value;
            // Returning null for a null model lets the result go straight to setOnClickListener
            // and clear the handler instead of leaving a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model stored by the last setValue; button3 is wired
            // to this listener.
            this.value.onCancelClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private RequestDetailsViewModel value;
        public OnClickListenerImpl1 setValue(RequestDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Wired to button2; forwards the click to the stored model's onCallClick.
            this.value.onCallClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private RequestDetailsViewModel value;
        public OnClickListenerImpl2 setValue(RequestDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Wired to image3; forwards the click to the stored model's onMapClicked.
            this.value.onMapClicked(arg0);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): details.startTime
        flag 2 (0x4L): details.requestTime
        flag 3 (0x8L): details.image
        flag 4 (0x10L): details.name
        flag 5 (0x20L): details.address
        flag 6 (0x40L): details.cost
        flag 7 (0x80L): null
    flag mapping end*/

    @NonNull
    public static RequestDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RequestDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates request_details and creates the binding; the cast relies on it
        // producing this class for that layout.
        return (RequestDetailsBinding)DataBindingUtil.<RequestDetailsBinding>inflate(inflater, com.dravitix.com.wared.R.layout.request_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RequestDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(com.dravitix.com.wared.R.layout.request_details, null, false), bindingComponent);
    }
    @NonNull
    public static RequestDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RequestDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tag other than this layout's means the 19 slot positions would not match the view
        // tree, so it throws instead of constructing.
        if (!"layout/request_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RequestDetailsBinding(bindingComponent, view);
    }
}
