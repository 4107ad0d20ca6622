/*
 * Binds the profile form layout to a ProfileFragmentVM. The constructor maps the inflated views
 * into fields, and executeBindings copies the model's text, image, enabled state, visibility and
 * click handlers onto them. Changes arrive through setProfileVM (the whole model is swapped) or
 * onChangeProfileVM (one observed property changes); each ORs a bit into mDirtyFlags, and
 * executeBindings then takes and clears those bits and redoes only the view updates whose masks
 * they hit. Four reusable listener holders forward clicks to model methods, while the save button
 * goes through mCallback3 into _internalCallbackOnClick, which reads the current model at click
 * time. Static inflate and bind build an instance from layout fragment_pro.
 */
package com.dravitix.com.wared.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.databinding.ViewDataBinding;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.viewmodels.ProfileFragmentVM;
import com.dravitix.core.bindings.BindingAdapters;

/**
 * Implements the callback listener interface so mCallback3 can route button5's clicks back into
 * this instance's _internalCallbackOnClick.
 */
public class FragmentProBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no binding expression, so mapBindings stores each at the
        // index given here (10 to 14), after the ten views at 0 to 9 that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 10);
        sViewsWithIds.put(R.id.et_name, 11);
        sViewsWithIds.put(R.id.et_mobile, 12);
        sViewsWithIds.put(R.id.et_email, 13);
        sViewsWithIds.put(R.id.view, 14);
    }
    // views
    @NonNull
    public final android.widget.Button btnEdit;
    @NonNull
    public final android.widget.Button button5;
    @NonNull
    public final android.support.design.widget.TextInputEditText email;
    @NonNull
    public final android.support.design.widget.TextInputLayout etEmail;
    @NonNull
    public final android.support.design.widget.TextInputLayout etMobile;
    @NonNull
    public final android.support.design.widget.TextInputLayout etName;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView image;
    @NonNull
    public final android.widget.TextView location;
    @NonNull
    public final android.widget.TextView logout;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * An image view that shares the profile-click handler with image and the visibility value with
     * button5; it is bound here but not exposed as a public field.
     */
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView3;
    @NonNull
    public final android.support.design.widget.TextInputEditText name;
    @NonNull
    public final android.support.design.widget.TextInputEditText phone;
    @NonNull
    public final android.support.constraint.ConstraintLayout relativeLayout;
    @NonNull
    public final android.view.View view;
    // variables
    @Nullable
    private ProfileFragmentVM mProfileVM;
    // listeners
    private OnClickListenerImpl mProfileVMOnLocationClickedAndroidViewViewOnClickListener;
    /**
     * The listener holders start null, are created on first need in executeBindings and are then
     * reused on later rebinds, with only their model reference changed.
     */
    private OnClickListenerImpl1 mProfileVMFraEditAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mProfileVMOnProfileClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mProfileVMLogOutClickedAndroidViewViewOnClickListener;
    // Callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Passes 1 to the superclass as the number of observable local fields (the model, registered
     * at index 0) and asks mapBindings for 15 view slots. Views found by binding tag get
     * setTag(null) once fetched; the id-only views at 10 to 14 are not touched. invalidateAll at
     * the end schedules the first full bind.
     */
    public FragmentProBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnEdit = (android.widget.Button) bindings[4];
        this.btnEdit.setTag(null);
        this.button5 = (android.widget.Button) bindings[1];
        this.button5.setTag(null);
        this.email = (android.support.design.widget.TextInputEditText) bindings[7];
        this.email.setTag(null);
        this.etEmail = (android.support.design.widget.TextInputLayout) bindings[13];
        this.etMobile = (android.support.design.widget.TextInputLayout) bindings[12];
        this.etName = (android.support.design.widget.TextInputLayout) bindings[11];
        this.image = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.image.setTag(null);
        this.location = (android.widget.TextView) bindings[8];
        this.location.setTag(null);
        this.logout = (android.widget.TextView) bindings[9];
        this.logout.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.name = (android.support.design.widget.TextInputEditText) bindings[5];
        this.name.setTag(null);
        this.phone = (android.support.design.widget.TextInputEditText) bindings[6];
        this.phone.setTag(null);
        this.relativeLayout = (android.support.constraint.ConstraintLayout) bindings[10];
        this.view = (android.view.View) bindings[14];
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags: 0x200 alone is enough because every mask in
     * executeBindings includes it, so all reads and view updates run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // flag 0x200L requests a full rebind
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, including the initial -1 before the first pass;
     * executeBindings resets the flags to 0.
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
     * Variable id 60 is the only id this layout accepts; any other id returns false and leaves the
     * binding unchanged, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 60:
                setProfileVM((ProfileFragmentVM) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Observes the new model at local field 0, replacing the old registration, so its property
     * changes come back through onFieldChange. Bit 0x1 is in every mask except the 0x200-only
     * block, so a new model re-reads every property and re-attaches all four model listeners.
     */
    public void setProfileVM(@Nullable ProfileFragmentVM ProfileVM) {
        updateRegistration(0, ProfileVM);
        this.mProfileVM = ProfileVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Nullable
    public ProfileFragmentVM getProfileVM() {
        return mProfileVM;
    }

    /**
     * Only local field 0, the model, exists here; returning true tells the base class the change
     * needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileVM((ProfileFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property id to its own dirty bit, which executeBindings tests together with
     * 0x1 and 0x200. For example, id 31 sets 0x100, which only mask 0x301 matches, so only
     * location's address text is re-read and reset. Id 0 sets 0x1 and so refreshes everything tied
     * to the model. Unknown ids return false and cause no rebind.
     */
    private boolean onChangeProfileVM(ProfileFragmentVM ProfileVM, int fieldId) {
        switch (fieldId) {
            case 31: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 32: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 33: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 35: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 45: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 78: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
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

    /**
     * Every value starts at a default, so a null model yields null text and images, visibility 0
     * (View.VISIBLE), disabled input views and null click listeners. The model is read once into a
     * local so every read in one pass uses the same object.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int value0ToViewVISIBLEVisible = 0;
        android.view.View.OnClickListener profileVMOnLocationClickedAndroidViewViewOnClickListener = null;
        java.lang.String profileVMFraAddress = null;
        android.view.View.OnClickListener profileVMFraEditAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener profileVMOnProfileClickedAndroidViewViewOnClickListener = null;
        java.lang.String profileVMFraEmail = null;
        android.graphics.drawable.Drawable profileVMMapImage = null;
        java.lang.String profileVMFraImage = null;
        boolean profileVMEnable = false;
        ProfileFragmentVM profileVM = mProfileVM;
        java.lang.String profileVMFraName = null;
        android.view.View.OnClickListener profileVMLogOutClickedAndroidViewViewOnClickListener = null;
        java.lang.String profileVMFraMobile = null;

        // Taking and clearing the flags under the lock means a change that arrives while this pass
        // runs sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x3ff covers all ten bits, so any pending change passes this check; each inner mask is
        // one property's bit plus 0x1 (model replaced) plus 0x200 (full rebind).
        if ((dirtyFlags & 0x3ffL) != 0) {

                if (((dirtyFlags & 0x203L) != 0)) {
                        if (profileVM != null) {
                            // read ProfileVM.visible
                            value0ToViewVISIBLEVisible = profileVM.getVisible();
                        }
                }
                // Listeners depend only on the model reference, so they are refreshed on 0x1 or
                // 0x200 and never on a single property change.
                if (((dirtyFlags & 0x201L) != 0)) {

                        if (profileVM != null) {
                                    // read ProfileVM::onLocationClicked
                                    profileVMOnLocationClickedAndroidViewViewOnClickListener = (((mProfileVMOnLocationClickedAndroidViewViewOnClickListener == null) ? (mProfileVMOnLocationClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mProfileVMOnLocationClickedAndroidViewViewOnClickListener).setValue(profileVM));


                                    // read ProfileVM::fraEdit
                                    profileVMFraEditAndroidViewViewOnClickListener = (((mProfileVMFraEditAndroidViewViewOnClickListener == null) ? (mProfileVMFraEditAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mProfileVMFraEditAndroidViewViewOnClickListener).setValue(profileVM));


                                    // read ProfileVM::onProfileClicked
                                    profileVMOnProfileClickedAndroidViewViewOnClickListener = (((mProfileVMOnProfileClickedAndroidViewViewOnClickListener == null) ? (mProfileVMOnProfileClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mProfileVMOnProfileClickedAndroidViewViewOnClickListener).setValue(profileVM));


                                    // read ProfileVM::logOutClicked
                                    profileVMLogOutClickedAndroidViewViewOnClickListener = (((mProfileVMLogOutClickedAndroidViewViewOnClickListener == null) ? (mProfileVMLogOutClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mProfileVMLogOutClickedAndroidViewViewOnClickListener).setValue(profileVM));
                        }
                }
                if (((dirtyFlags & 0x281L) != 0)) {

                        if (profileVM != null) {
                            // read ProfileVM.mapImage
                            profileVMMapImage = profileVM.getMapImage();
                        }
                }
                if (((dirtyFlags & 0x211L) != 0)) {

                        if (profileVM != null) {
                            // read ProfileVM.fraName
                            profileVMFraName = profileVM.getFraName();
                        }
                }
                if (((dirtyFlags & 0x241L) != 0)) {

                        if (profileVM != null) {
                            // read ProfileVM.fraEmail
                            profileVMFraEmail = profileVM.getFraEmail();
                        }
                }
                if (((dirtyFlags & 0x301L) != 0)) {

                        if (profileVM != null) {
                            // read ProfileVM.fraAddress
                            profileVMFraAddress = profileVM.getFraAddress();
                        }
                }
                // With a null model, enable stays false, so the four input views below end up
                // disabled.
                if (((dirtyFlags & 0x209L) != 0)) {

                        if (profileVM != null) {
                            // read ProfileVM.enable
                            profileVMEnable = profileVM.isEnable();
                        }
                }
                if (((dirtyFlags & 0x205L) != 0)) {

                        if (profileVM != null) {
                            // read ProfileVM.fraImage
                            profileVMFraImage = profileVM.getFraImage();
                        }
                }
                if (((dirtyFlags & 0x221L) != 0)) {

                        if (profileVM != null) {
                            // read ProfileVM.fraMobile
                            profileVMFraMobile = profileVM.getFraMobile();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

            // Neither this callback nor the placeholder depends on the model, so they are set only
            // on a full rebind.
            this.button5.setOnClickListener(mCallback3);
            // On a full rebind, mask 0x205 also matches, so this placeholder load runs first and
            // the model's fraImage is loaded over it further down; a later fraImage change runs
            // only that second load.
            BindingAdapters.loadImage(this.image, R.drawable.ic_profile_holder);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // A null listener (from a null model) clears the click handler; image and mboundView3
            // share one handler instance.
            this.btnEdit.setOnClickListener(profileVMFraEditAndroidViewViewOnClickListener);
            this.image.setOnClickListener(profileVMOnProfileClickedAndroidViewViewOnClickListener);
            this.location.setOnClickListener(profileVMOnLocationClickedAndroidViewViewOnClickListener);
            this.logout.setOnClickListener(profileVMLogOutClickedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(profileVMOnProfileClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // Mask 0x203 fires on property id 78 as well as on a new model, and both views always
            // get the same value.
            this.button5.setVisibility(value0ToViewVISIBLEVisible);
            this.mboundView3.setVisibility(value0ToViewVISIBLEVisible);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.email.setEnabled((profileVMEnable));
            this.location.setEnabled((profileVMEnable));
            this.name.setEnabled((profileVMEnable));
            this.phone.setEnabled((profileVMEnable));
        }
        if ((dirtyFlags & 0x241L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.email, profileVMFraEmail);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            BindingAdapters.loadImage(this.image, profileVMFraImage);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.location, profileVMMapImage);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.location, profileVMFraAddress);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, profileVMFraName);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phone, profileVMFraMobile);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model whose onLocationClicked gets location's clicks. setValue returns null
         * for a null model, so the view then gets no listener rather than a holder with no model.
         */
        private ProfileFragmentVM value;
        public OnClickListenerImpl setValue(ProfileFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.onLocationClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding btnEdit's clicks to the model's fraEdit.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ProfileFragmentVM value;
        public OnClickListenerImpl1 setValue(ProfileFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.fraEdit(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks on image and mboundView3 to the model's onProfileClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ProfileFragmentVM value;
        public OnClickListenerImpl2 setValue(ProfileFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.onProfileClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding logout's clicks to the model's logOutClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ProfileFragmentVM value;
        public OnClickListenerImpl3 setValue(ProfileFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                value.logOutClicked(arg0); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        ProfileFragmentVM profileVM = mProfileVM;
        // profileVM != null
        boolean profileVMJavaLangObjectNull = false;

        // Reads mProfileVM at click time, so clicks go to whichever model is current, and with no
        // model the click is dropped. sourceId is not checked, since mCallback3 is the only
        // callback this class creates.
        profileVMJavaLangObjectNull = (profileVM) != (null);
        if (profileVMJavaLangObjectNull) {


            // Passes the name, phone and email edit-text views themselves, not their text, so the
            // model reads whatever they hold at that moment.
            profileVM.onSaveClick(callbackArg_0, name, phone, email);
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component, attaching to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentProBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentProBinding>inflate(inflater, R.layout.fragment_pro, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, then validates and binds the resulting root
     * view.
     */
    @NonNull
    public static FragmentProBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_pro, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentProBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root's tag is not this layout's tag, for example when
        // given a view inflated from a different layout.
        if (!"layout/fragment_pro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProBinding(bindingComponent, view);
    }
}
