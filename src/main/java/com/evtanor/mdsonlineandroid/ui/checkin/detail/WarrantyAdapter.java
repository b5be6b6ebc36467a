/*
 * Lists warranties in a RecyclerView, one row per warranty showing its coverage code and
 * description, and passes the tapped row's position to the listener. The adapter keeps the given
 * list by reference. replaceItems empties and refills that same list, while setItems replaces it,
 * and both then rebind every row.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.Warranty;

import java.util.List;

public class WarrantyAdapter extends RecyclerView.Adapter<WarrantyAdapter.WarrantyViewHolder> {

    private List<Warranty> warranties;
    private CheckInVehicleActivity activity;
    private WarrantyClickListener clickListener;

    interface WarrantyClickListener {
        void onItemClick(int position);
    }

    public WarrantyAdapter(List<Warranty> warranties, CheckInVehicleActivity activity, WarrantyClickListener clickListener) {
        this.warranties = warranties;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    @NonNull
    public WarrantyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the activity's inflater; attachToRoot is false because the RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_check_in_warranty_recycle_item, parent, false);
        return new WarrantyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WarrantyViewHolder holder, int position) {
        holder.idView.setText(warranties.get(position).getCoverageCode());
        holder.descriptionView.setText(warranties.get(position).getDescription());
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position this row had when it was bound.
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return warranties.size();
    }

    /**
     * The list is changed in place, so a list the caller still holds, such as the one given to the
     * constructor, sees the new contents too.
     */
    public void replaceItems(List<Warranty> list) {
        warranties.clear();
        warranties.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * No copy is made, so later changes the caller makes to this list are what rows show on their
     * next bind.
     */
    public void setItems(List<Warranty> items) {
        this.warranties = items;
        notifyDataSetChanged();
    }

    public class WarrantyViewHolder extends RecyclerView.ViewHolder {
        private TextView idView;
        private TextView descriptionView;
        private LinearLayout itemRoot;

        public WarrantyViewHolder(View v) {
            super(v);
            idView = v.findViewById(R.id.id);
            descriptionView = v.findViewById(R.id.description);
            itemRoot = v.findViewById(R.id.item_root);
        }
    }

}
