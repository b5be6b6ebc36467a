/*
 * Renders vehicle search results as rows and reports a tapped row through OnVehicleClickListener.
 * It changes the list passed to its constructor instead of copying it. addVehicles appends a page
 * and clearVehicles empties the list; both then refresh every row with notifyDataSetChanged.
 */
package com.evtanor.mdsonlineandroid.ui.checkin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;

import java.util.List;

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.VehicleViewHolder> {

    private MainActivity activity;
    private OnVehicleClickListener clickListener;
    private List<Vehicle> vehicles;

    public VehicleListAdapter(List<Vehicle> vehicles, MainActivity activity, OnVehicleClickListener clickListener) {
        this.vehicles = vehicles;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    public void clearVehicles() {
        vehicles.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleViewHolder holder, final int position) {
        // Each row shows make code, model, registration, chassis, using and owning customer, and
        // delivery date, all read from the vehicle at this position.
        holder.makeCodeText.setText(vehicles.get(position).getMakeCode().getMakeCodeId());
        holder.modelNumberText.setText(vehicles.get(position).getModelNumber());
        holder.registrationText.setText(vehicles.get(position).getRegistrationNumber());
        // Chassis is shown as series-number; for example, series "AB" and number "123" display as
        // "AB-123".
        holder.chassisText.setText(vehicles.get(position).getChassisSeries() + "-" + vehicles.get(position).getChassisNumber());
        holder.usingCustomerText.setText(vehicles.get(position).getUsingCustomer().getCustomerName());
        holder.owningCustomerText.setText(vehicles.get(position).getOwningCustomer().getCustomerName());
        // The delivery date goes to CommonUtils.convertDateFormat together with the pattern
        // "yyyy-MM-dd".
        holder.deliveryDateText.setText(CommonUtils.convertDateFormat(vehicles.get(position).getDeliveryDate(), "yyyy-MM-dd"));

        // The click handler uses the position captured at bind time to look up the vehicle.
        holder.itemLayout.setOnClickListener(v -> clickListener.onVehicleClick(vehicles.get(position)));
    }

    public void addVehicles(List<Vehicle> list) {
        vehicles.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @NonNull
    @Override
    public VehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_check_in_main_list_item, parent, false);
        return new VehicleViewHolder(view);
    }

    /**
     * Callback that receives the vehicle of a tapped row.
     */
    interface OnVehicleClickListener {
        void onVehicleClick(Vehicle vehicle);
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        private TextView makeCodeText;
        private TextView modelNumberText;
        private TextView registrationText;
        private TextView chassisText;
        private TextView usingCustomerText,owningCustomerText,deliveryDateText;
        private ConstraintLayout itemLayout;

        public VehicleViewHolder(View view) {
            super(view);

            makeCodeText = view.findViewById(R.id.make_code_id);
            modelNumberText = view.findViewById(R.id.marketing_type_value);
            registrationText = view.findViewById(R.id.reg_no_value);
            chassisText = view.findViewById(R.id.chassis_id_value);
            usingCustomerText = view.findViewById(R.id.using_customer_value);
            owningCustomerText = view.findViewById(R.id.owning_customer_value);
            deliveryDateText = view.findViewById(R.id.delivery_dt_value);
            itemLayout = view.findViewById(R.id.check_in_list_item);
        }
    }
}
