/*
 * Abstract binding for the vehicle query layout. It exposes thirteen of the views passed in as
 * public final fields, holds a CheckInMainFragment in the bindable viewModel field, and leaves
 * setViewModel to VehicleQueryBindingImpl.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtanor.mdsonlineandroid.ui.checkin.CheckInMainFragment;
import com.evtanor.mdsonlineandroid.ui.view.SegmentControl;

public abstract class VehicleQueryBinding extends ViewDataBinding {
    /**
     * The three text inputs for chassis number, chassis series and registration number, which
     * VehicleQueryBindingImpl fills from slots 14, 11 and 8.
     */
    @NonNull
    public final TextInputEditText chassisNoInput;

    @NonNull
    public final TextInputEditText chassisSeriesInput;

    @NonNull
    public final TextInputEditText regNumberInput;

    /**
     * Search, clear and reset, from slots 3, 1 and 2, are the views VehicleQueryBindingImpl gives
     * click listeners to.
     */
    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final AppCompatImageView resetButton;

    @NonNull
    public final LinearLayout noVehicleErrorLayout;

    @NonNull
    public final LinearLayout chassisIdLayout;

    @NonNull
    public final LinearLayout regNumberLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SegmentControl inputTypeSwitch;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final RecyclerView vehicleList;

    @Bindable
    protected CheckInMainFragment viewModel;

    /**
     * Parameters follow the order in which VehicleQueryBindingImpl passes its bindings slots.
     * Reordering them here without changing that call would store the wrong views in these fields.
     */
    protected VehicleQueryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditText chassisNoInput
            , TextInputEditText chassisSeriesInput
            , TextInputEditText regNumberInput
            , ImageView noVehicleImage
            , ImageButton searchButton
            , AppCompatImageView clearButton
            , AppCompatImageView resetButton
            , LinearLayout noVehicleErrorLayout
            , LinearLayout chassisIdLayout
            , LinearLayout regNumberLayout
            , ImageView queryVehicleBanner
            , SmartRefreshLayout refreshLayout
            , SegmentControl inputTypeSwitch
            , TextView chassisSeriesLabel
            , TextInputLayout chassisNoLayout
            , TextInputLayout chassisSeriesLayout
            , TextView noVehicleErrorText
            , TextInputLayout regNumberLabelLayout
            , TextView totalText
            , RecyclerView vehicleList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chassisNoInput = chassisNoInput;
        this.chassisSeriesInput = chassisSeriesInput;
        this.regNumberInput = regNumberInput;
        this.searchButton = searchButton;
        this.clearButton = clearButton;
        this.resetButton = resetButton;
        this.noVehicleErrorLayout = noVehicleErrorLayout;
        this.chassisIdLayout = chassisIdLayout;
        this.regNumberLayout = regNumberLayout;
        this.refreshLayout = refreshLayout;
        this.inputTypeSwitch = inputTypeSwitch;
        this.totalText = totalText;
        this.vehicleList = vehicleList;
    }

    /**
     * VehicleQueryBindingImpl stores the value, marks it dirty and schedules a rebind that rewires
     * the three click listeners.
     */
    public abstract void setViewModel(@Nullable CheckInMainFragment viewModel);
}
