/*
 * Abstract data-binding base for the vehicle check-in screen. Its constructor receives every
 * mapped view of the layout and publishes them under screen-oriented names as public final fields.
 * The included header is registered with setContainedBinding so that it rebinds together with this
 * binding. The activity is the only bindable variable, and it is set through the abstract
 * setActivity.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base type of the vehicle check-in layout. The included header is kept under two names:
 * checkInHeader (the binding's) and vehicleInfo (the activity's).
 */
public abstract class CheckInVehicleActivityBinding extends ViewDataBinding {
    @NonNull
    public final CheckInHeaderBinding checkInHeader;

    /**
     * This is the same object as checkInHeader (see the constructor), so text set through
     * vehicleInfo appears in the one header shown on screen.
     */
    @NonNull
    public final CheckInHeaderBinding vehicleInfo;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout createNewOrderButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Receives the edtTxtCurrentMileage view, which is the only editable field among these.
     */
    @NonNull
    public final EditText currentMileage;

    /**
     * Receives the tvCurrentMileage text view.
     */
    @NonNull
    public final TextView mileageLayout;

    /**
     * Receives the tvPreviousMileage view.
     */
    @NonNull
    public final TextView mileage;

    @NonNull
    public final TextView chassisId;

    @NonNull
    public final TextView deliveryDate;

    @NonNull
    public final TextView makeCode;

    @NonNull
    public final TextView model;

    /**
     * Receives the tvMarketingType view.
     */
    @NonNull
    public final TextView modelNumber;

    /**
     * The three agreement fields receive tvSaType, tvSaNo and tvSaExpiryDt in that order.
     */
    @NonNull
    public final TextView agreementType;

    @NonNull
    public final TextView agreementNumber;

    @NonNull
    public final TextView agreementExpiryDate;

    /**
     * Each list section pairs a RecyclerView with a header text and a badge. The badge is the
     * matching tv...Cycle view, for example tvCampaignCycle for campaigns.
     */
    @NonNull
    public final RecyclerView campaignList;

    @NonNull
    public final TextView campaignHeader;

    @NonNull
    public final TextView campaignBadge;

    @NonNull
    public final RecyclerView outstandingJobList;

    @NonNull
    public final TextView outstandingJobHeader;

    @NonNull
    public final TextView outstandingJobBadge;

    @NonNull
    public final RecyclerView servicePlanList;

    @NonNull
    public final TextView servicePlanHeader;

    @NonNull
    public final TextView servicePlanBadge;

    @NonNull
    public final RecyclerView warrantyList;

    @NonNull
    public final TextView warrantyHeader;

    @NonNull
    public final TextView warrantyBadge;

    /**
     * Receives rvOnGoing and, unlike the other lists, has no header or badge field.
     */
    @NonNull
    public final RecyclerView activeWorkList;

    /**
     * Read by the generated binding expressions and set through setActivity.
     */
    @Bindable
    protected CheckInVehicleActivity mActivity;

    /**
     * Parameters arrive in the order the subclass casts its bindings slots (slot 2 is the header
     * include, slots 0 and 1 the root and the create-order button).
     */
    protected CheckInVehicleActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , CheckInHeaderBinding checkInHeader
            , NestedScrollView checkInScrollView
            , LinearLayout rootLayout
            , LinearLayout createNewOrderButton
            , EditText edtTxtCurrentMileage
            , FrameLayout fragment
            , View lineMiddle
            , ConstraintLayout outStandingJobRoot
            , SmartRefreshLayout refreshLayout
            , RecyclerView rvCampaign
            , RecyclerView rvOnGoing
            , RecyclerView rvOutstandingJob
            , RecyclerView rvServicePlan
            , RecyclerView rvWarranty
            , Toolbar toolbar
            , TextView tvCampaign
            , TextView tvCampaignCycle
            , TextView tvChassisId
            , TextView tvCurrentMileage
            , TextView tvCurrentMileageUnit
            , TextView tvDeliveryDate
            , TextView tvMakeCode
            , TextView tvMarketingType
            , TextView tvModel
            , TextView tvOutstandingJob
            , TextView tvOutstandingJobCycle
            , TextView tvPreviousMileage
            , TextView tvSaExpiryDt
            , TextView tvSaNo
            , TextView tvSaType
            , TextView tvServicePlan
            , TextView tvServicePlanCycle
            , TextView tvWarranty
            , TextView tvWarrantyCycle
    ) {
        // Registering the header as a contained binding links it to this binding, so its rebinds
        // run through the parent. vehicleInfo then reuses that same reference instead of a second
        // include.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkInHeader = checkInHeader;
        setContainedBinding(this.checkInHeader);
        this.vehicleInfo = checkInHeader;
        this.rootLayout = rootLayout;
        this.createNewOrderButton = createNewOrderButton;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        // Several fields are renamed from their parameters: scrollView from checkInScrollView,
        // currentMileage from edtTxtCurrentMileage, mileageLayout from tvCurrentMileage and
        // mileage from tvPreviousMileage.
        this.scrollView = checkInScrollView;
        this.currentMileage = edtTxtCurrentMileage;
        this.mileageLayout = tvCurrentMileage;
        this.mileage = tvPreviousMileage;
        this.chassisId = tvChassisId;
        this.deliveryDate = tvDeliveryDate;
        this.makeCode = tvMakeCode;
        this.model = tvModel;
        this.modelNumber = tvMarketingType;
        this.agreementType = tvSaType;
        this.agreementNumber = tvSaNo;
        this.agreementExpiryDate = tvSaExpiryDt;
        this.campaignList = rvCampaign;
        this.campaignHeader = tvCampaign;
        this.campaignBadge = tvCampaignCycle;
        this.outstandingJobList = rvOutstandingJob;
        this.outstandingJobHeader = tvOutstandingJob;
        this.outstandingJobBadge = tvOutstandingJobCycle;
        this.servicePlanList = rvServicePlan;
        this.servicePlanHeader = tvServicePlan;
        this.servicePlanBadge = tvServicePlanCycle;
        this.warrantyList = rvWarranty;
        this.warrantyHeader = tvWarranty;
        this.warrantyBadge = tvWarrantyCycle;
        this.activeWorkList = rvOnGoing;
    }

    /**
     * The only bindable variable of this layout; the annotation allows null to be passed.
     */
    public abstract void setActivity(@Nullable CheckInVehicleActivity activity);
}
