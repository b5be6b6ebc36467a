/*
 * Shows service plan occasions in a RecyclerView, one row per occasion with its date, mileage and
 * total hours, and passes the tapped row's position to the listener. Rows are bound straight from
 * the list the adapter holds. replaceItems empties and refills that same list object, while
 * setItems swaps in another list. Both then rebind every row.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.model.ServicePlanOccasion;

import java.util.List;

public class ServicePlanAdapter extends RecyclerView.Adapter<ServicePlanAdapter.ServicePlanViewHolder> {

    /**
     * The list is held by reference, so the caller's list and this one are the same object.
     */
    private List<ServicePlanOccasion> occasions;
    private CheckInVehicleActivity activity;
    private ServicePlanClickListener clickListener;

    interface ServicePlanClickListener {
        void onItemClick(int position);
    }

    public ServicePlanAdapter(List<ServicePlanOccasion> occasions, CheckInVehicleActivity activity, ServicePlanClickListener clickListener) {
        this.occasions = occasions;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    @NonNull
    public ServicePlanAdapter.ServicePlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the activity's inflater; attachToRoot is false because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_check_in_service_plan_recycle_item, parent, false);
        return new ServicePlanAdapter.ServicePlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServicePlanAdapter.ServicePlanViewHolder holder, int position) {
        // The occasion date goes through CommonUtils.convertDateFormat with the pattern
        // "yyyy-MM-dd". Mileage is turned into a string and formatted with 0 decimals, and total
        // hours with 2.
        holder.dateView.setText(CommonUtils.convertDateFormat(occasions.get(position).getServiceOccasionDate(), "yyyy-MM-dd"));
        holder.mileageView.setText(CommonUtils.formatDecimalString(String.valueOf(occasions.get(position).getMileage()),0));
        holder.totalHoursView.setText(CommonUtils.formatDecimalString(occasions.get(position).getTotalHours(), 2));
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the position this row had when it was bound.
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return occasions.size();
    }

    /**
     * Because the held list is changed in place, the list given to the constructor or to setItems
     * gets the new contents too. notifyDataSetChanged then rebinds all rows.
     */
    public void replaceItems(List<ServicePlanOccasion> list) {
        occasions.clear();
        occasions.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<ServicePlanOccasion> items) {
        // No copy is made, so later changes the caller makes to this list are what the rows read
        // on their next bind.
        this.occasions = items;
        notifyDataSetChanged();
    }

    public class ServicePlanViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView;
        private TextView mileageView;
        private RelativeLayout itemRoot;
        private TextView totalHoursView;


        public ServicePlanViewHolder(View v) {
            super(v);
            dateView = v.findViewById(R.id.date);
            mileageView = v.findViewById(R.id.mileage);
            itemRoot = v.findViewById(R.id.item_root);
            totalHoursView = v.findViewById(R.id.total_hours);
        }
    }

}
