/*
 * Binds a CheckInVehicleActivity to the vehicle check-in layout, which embeds a check_in_header
 * layout that has its own binding. The constructor fills a 35-slot view array whose slot 2 holds
 * the header binding, hands the views to the superclass and marks everything dirty. setActivity
 * and changes reported by the header set bits in mDirtyFlags; executeBindings reads and clears
 * them, wires createNewOrderButton to the activity's onClickCreateNewOrder, then runs the header's
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each also act on the
 * header, so the two bindings behave as one.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

public class CheckInVehicleActivityBindingImpl extends CheckInVehicleActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares one include under the root (slot 0): the check_in_header layout, whose binding
        // lands in slot 2 of the view array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, 
            new String[] {"check_in_header"},
            new int[] {2},
            new int[] {R.layout.check_in_header});
        // Slots 3 to 34 are found by view id; slots 0 to 2 are the root, one tagged LinearLayout
        // and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.fragment, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.check_in_scroll_view, 7);
        sViewsWithIds.put(R.id.tv_chassis_id, 8);
        sViewsWithIds.put(R.id.tv_delivery_date, 9);
        sViewsWithIds.put(R.id.tv_previous_mileage, 10);
        sViewsWithIds.put(R.id.tv_current_mileage, 11);
        sViewsWithIds.put(R.id.edtTxt_current_mileage, 12);
        sViewsWithIds.put(R.id.tv_current_mileage_unit, 13);
        sViewsWithIds.put(R.id.tv_make_code, 14);
        sViewsWithIds.put(R.id.tv_sa_no, 15);
        sViewsWithIds.put(R.id.tv_marketing_type, 16);
        sViewsWithIds.put(R.id.tv_sa_type, 17);
        sViewsWithIds.put(R.id.tv_model, 18);
        sViewsWithIds.put(R.id.tv_sa_expiry_dt, 19);
        sViewsWithIds.put(R.id.tv_campaign, 20);
        sViewsWithIds.put(R.id.rv_campaign, 21);
        sViewsWithIds.put(R.id.tv_campaign_cycle, 22);
        sViewsWithIds.put(R.id.out_standing_job_root, 23);
        sViewsWithIds.put(R.id.tv_outstanding_job, 24);
        sViewsWithIds.put(R.id.rv_outstanding_job, 25);
        sViewsWithIds.put(R.id.tv_outstanding_job_cycle, 26);
        sViewsWithIds.put(R.id.tv_service_plan, 27);
        sViewsWithIds.put(R.id.rv_service_plan, 28);
        sViewsWithIds.put(R.id.tv_service_plan_cycle, 29);
        sViewsWithIds.put(R.id.tv_warranty, 30);
        sViewsWithIds.put(R.id.rv_warranty, 31);
        sViewsWithIds.put(R.id.tv_warranty_cycle, 32);
        sViewsWithIds.put(R.id.line_middle, 33);
        sViewsWithIds.put(R.id.rv_on_going, 34);
    }
    private OnCreateNewOrderClickListener mActivityOnClickCreateNewOrderAndroidViewViewOnClickListener;

    public CheckInVehicleActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 matches the size given to IncludedLayouts: the highest slot, 34, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private CheckInVehicleActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches onFieldChange, which treats local field 0 as the header
        // binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.evtanor.mdsonlineandroid.databinding.CheckInHeaderBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            );
        this.rootLayout.setTag(null);
        this.createNewOrderButton.setTag(null);
        setRootTag(root);
        // Runs after the tags are cleared so the first pass sees a fully built object; it replaces
        // the all-ones initial flags with bit 2 only.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the header, so a full rebind covers the included views;
        // executeBindingsOn then applies the header's pass.
        checkInHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is owed if either this binding or the included header has unapplied changes.
        if (checkInHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; other ids return false without touching state.
        if (3 == variableId) {
            setActivity((com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 1 is the activity, which the 0x6 masks in executeBindings match.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so any LiveData it observes follows this
        // screen's lifecycle.
        checkInHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is watched; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckInHeader((com.evtanor.mdsonlineandroid.databinding.CheckInHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckInHeader(com.evtanor.mdsonlineandroid.databinding.CheckInHeaderBinding CheckInHeader, int fieldId) {
        // fieldId 0 sets bit 0 and returns true to report the change; other ids are ignored. Bit 0
        // is outside the 0x6 masks, so the header's own views are refreshed by executeBindingsOn
        // rather than by the checks here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setter that races with this pass keep its bit for
            // the next one.
            mDirtyFlags = 0;
        }
        OnCreateNewOrderClickListener activityOnClickCreateNewOrderAndroidViewViewOnClickListener = null;
        com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity activity = mActivity;

        // 0x6 is bit 1 (activity) or bit 2 (invalidate all). Example: after setActivity the flags
        // are 0x2, and 0x2 & 0x6 = 0x2, so the listener is rebuilt.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null activity leaves the local null, so the button's listener is removed
                // below.
                if (activity != null) {
                    // read activity::onClickCreateNewOrder
                    if (mActivityOnClickCreateNewOrderAndroidViewViewOnClickListener == null) {
                        mActivityOnClickCreateNewOrderAndroidViewViewOnClickListener = new OnCreateNewOrderClickListener();
                    }
                    // The listener object is created once; setValue retargets it and returns it,
                    // or returns null for a null activity.
                    activityOnClickCreateNewOrderAndroidViewViewOnClickListener = mActivityOnClickCreateNewOrderAndroidViewViewOnClickListener.setValue(activity);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.createNewOrderButton.setOnClickListener(activityOnClickCreateNewOrderAndroidViewViewOnClickListener);
        }
        // Runs on every pass, whatever the flags, so pending header changes are applied after this
        // binding's own views.
        executeBindingsOn(checkInHeader);
    }
    public static class OnCreateNewOrderClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity value;
        /**
         * The null return lets a null target clear the click listener directly.
         */
        public OnCreateNewOrderClickListener setValue(com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity; value is only ever assigned a non-null
            // activity in executeBindings.
            this.value.onClickCreateNewOrder(arg0); 
        }
    }
    // bit 0: header binding, bit 1: activity, bit 2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
