/*
 * Binds the vehicle query layout to a CheckInMainFragment and keeps three click handlers current:
 * the search button calls onSearchClick, the reset button calls onCameraClick and the clear button
 * calls onGalleryClick. setViewModel sets bit 0x1 in mDirtyFlags and invalidateAll sets 0x2, and
 * each asks for a rebind. executeBindings takes the bits under the lock and, if either bit is set,
 * reattaches all three listeners. Each listener is a static holder for the fragment that is
 * created once and repointed through setValue.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

public class VehicleQueryBindingImpl extends VehicleQueryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen ids map to slots 4 through 20. Slots 1 to 3 (the clear, reset and search
        // buttons) and the root in slot 0 are found through layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.query_vehicle_banner, 4);
        sViewsWithIds.put(R.id.sc_input_type, 5);
        sViewsWithIds.put(R.id.lv_regNumber, 6);
        sViewsWithIds.put(R.id.tv_regNumber, 7);
        sViewsWithIds.put(R.id.edtTxt_regNumber, 8);
        sViewsWithIds.put(R.id.lv_chassisID, 9);
        sViewsWithIds.put(R.id.til_chassisSeries, 10);
        sViewsWithIds.put(R.id.edtTxt_chassisSeries, 11);
        sViewsWithIds.put(R.id.textView2, 12);
        sViewsWithIds.put(R.id.til_chassisNo, 13);
        sViewsWithIds.put(R.id.edtTxt_chassisNo, 14);
        sViewsWithIds.put(R.id.refreshLayout, 15);
        sViewsWithIds.put(R.id.vehicle_list, 16);
        sViewsWithIds.put(R.id.ll_noVehicleError, 17);
        sViewsWithIds.put(R.id.imageView, 18);
        sViewsWithIds.put(R.id.tv_noVehicleError, 19);
        sViewsWithIds.put(R.id.tv_total, 20);
    }
    /**
     * Slot 0, the root. It is not among the views handed to the superclass, so this class keeps
     * the reference.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Caches the ResetClickListener. All three caches stay null until a rebind sees a non-null
     * viewModel.
     */
    private ResetClickListener mViewModelOnCameraClickAndroidViewViewOnClickListener;
    private SearchClickListener mViewModelOnSearchClickAndroidViewViewOnClickListener;
    private ClearClickListener mViewModelOnGalleryClickAndroidViewViewOnClickListener;

    public VehicleQueryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root, three tagged buttons and seventeen id-listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VehicleQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the VehicleQueryBinding constructor. For example,
        // slot 1 goes to clearButton and slot 3 goes to searchButton.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
            , (com.evtanor.mdsonlineandroid.ui.view.SegmentControl) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            );
        // The views found by tag have their tags reset to null once they are mapped.
        this.clearButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resetButton.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, so the first rebind attaches all three
        // listeners. They are attached as null if no viewModel has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 selects viewModel. Any other id returns false, and a value of the wrong type fails
        // at the cast.
        if (3 == variableId) {
            setViewModel((com.evtanor.mdsonlineandroid.ui.checkin.CheckInMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evtanor.mdsonlineandroid.ui.checkin.CheckInMainFragment ViewModel) {
        // The field is written before the dirty bit is set, so executeBindings, which reads it
        // after taking the bits, sees the new fragment.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, given a local field count of 0, so this never asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits together means that a setViewModel during this pass sets a
        // new bit and schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtanor.mdsonlineandroid.ui.checkin.CheckInMainFragment viewModel = this.viewModel;
        SearchClickListener viewModelOnSearchClick = null;
        ResetClickListener viewModelOnCameraClick = null;
        ClearClickListener viewModelOnGalleryClick = null;

        // Example: flags of 0x2 from invalidateAll give 0x2 & 0x3 = 2, so with a non-null fragment
        // the three listeners are fetched or made and pointed at it. With a null fragment the
        // locals stay null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // reuse the cached listeners instead of allocating new ones per rebind
            SearchClickListener viewModelOnSearchClickAndroidViewViewOnClickListener =
                    this.mViewModelOnSearchClickAndroidViewViewOnClickListener;
            if(viewModelOnSearchClickAndroidViewViewOnClickListener == null) {
                viewModelOnSearchClickAndroidViewViewOnClickListener = new SearchClickListener();
                this.mViewModelOnSearchClickAndroidViewViewOnClickListener = viewModelOnSearchClickAndroidViewViewOnClickListener;
            }
            viewModelOnSearchClick = viewModelOnSearchClickAndroidViewViewOnClickListener.setValue(viewModel);
            ResetClickListener viewModelOnCameraClickAndroidViewViewOnClickListener =
                    this.mViewModelOnCameraClickAndroidViewViewOnClickListener;
            if(viewModelOnCameraClickAndroidViewViewOnClickListener == null) {
                viewModelOnCameraClickAndroidViewViewOnClickListener = new ResetClickListener();
                this.mViewModelOnCameraClickAndroidViewViewOnClickListener = viewModelOnCameraClickAndroidViewViewOnClickListener;
            }
            viewModelOnCameraClick = viewModelOnCameraClickAndroidViewViewOnClickListener.setValue(viewModel);
            ClearClickListener viewModelOnGalleryClickAndroidViewViewOnClickListener =
                    this.mViewModelOnGalleryClickAndroidViewViewOnClickListener;
            if(viewModelOnGalleryClickAndroidViewViewOnClickListener == null) {
                viewModelOnGalleryClickAndroidViewViewOnClickListener = new ClearClickListener();
                this.mViewModelOnGalleryClickAndroidViewViewOnClickListener = viewModelOnGalleryClickAndroidViewViewOnClickListener;
            }
            viewModelOnGalleryClick = viewModelOnGalleryClickAndroidViewViewOnClickListener.setValue(viewModel);
        }
        // Null listeners remove the previous handlers, so setting viewModel to null leaves the
        // three buttons without click handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clearButton.setOnClickListener(viewModelOnGalleryClick);
            this.resetButton.setOnClickListener(viewModelOnCameraClick);
            this.searchButton.setOnClickListener(viewModelOnSearchClick);
        }
    }

    // Pending-rebind bits: 0x1 = variable changed, 0x2 = full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sends a click to onCameraClick of the stored fragment, passing the clicked view.
     * executeBindings attaches it to resetButton.
     */
    public static class ResetClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.checkin.CheckInMainFragment value;
        public ResetClickListener setValue(com.evtanor.mdsonlineandroid.ui.checkin.CheckInMainFragment value) {
            this.value = value;
            // Null in gives null out, so an absent fragment maps straight to no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCameraClick(arg0); 
        }
    }
    /**
     * Sends a click to onSearchClick of the stored fragment. executeBindings attaches it to
     * searchButton.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.checkin.CheckInMainFragment value;
        public SearchClickListener setValue(com.evtanor.mdsonlineandroid.ui.checkin.CheckInMainFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSearchClick(arg0); 
        }
    }
    /**
     * Sends a click to onGalleryClick of the stored fragment. executeBindings attaches it to
     * clearButton.
     */
    public static class ClearClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.checkin.CheckInMainFragment value;
        public ClearClickListener setValue(com.evtanor.mdsonlineandroid.ui.checkin.CheckInMainFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGalleryClick(arg0); 
        }
    }
}
