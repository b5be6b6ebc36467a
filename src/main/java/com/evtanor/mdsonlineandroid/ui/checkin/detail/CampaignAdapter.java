/*
 * Shows outstanding campaigns as a list with one row per campaign, giving its sccid and
 * description, and reports row taps by position to a listener supplied by the check-in activity.
 * Rows are read straight from whichever list the adapter holds at that moment. setCampaigns swaps
 * in a new list object, while appendCampaigns empties and refills the one already held. Both then
 * redraw every row.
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
import com.evtanor.mdsonlineandroid.data.model.OutstandingCampaign;

import java.util.List;

public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder> {

    /**
     * Used only as the context for inflating rows.
     */
    private CheckInVehicleActivity activity;
    private List<OutstandingCampaign> campaigns;
    private CampaignClickListener clickListener;

    public CampaignAdapter(List<OutstandingCampaign> campaigns, CheckInVehicleActivity activity, CampaignClickListener clickListener) {
        this.campaigns = campaigns;
        this.activity = activity;

        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CampaignViewHolder holder, int position) {
        // Each bind sets both texts and replaces the row's click listener, so a recycled row does
        // not keep the previous item's handler.
        holder.sccidView.setText(campaigns.get(position).getSccid());
        holder.descriptionView.setText(campaigns.get(position).getOutstandingCampaignDescription());
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(position);
            }
        });

    }


    @NonNull
    @Override
    public CampaignViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view =
                LayoutInflater.from(activity).inflate(R.layout
                        .fragment_check_in_campaign_recycle_item, viewGroup, false);
        return new CampaignViewHolder(view);
    }

    /**
     * Replaces rather than adds: the held list is emptied and then filled from newCampaigns, so an
     * empty argument clears all rows.
     */
    public void appendCampaigns(List<OutstandingCampaign> newCampaigns) {
        campaigns.clear();
        campaigns.addAll(newCampaigns);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it appear on the
     * next redraw.
     */
    public void setCampaigns(List<OutstandingCampaign> campaigns) {
        this.campaigns = campaigns;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    // =====================================================================================
    // == Callbacks
    // =====================================================================================

    interface CampaignClickListener {
        void onItemClick(int position);
    }

    // =====================================================================================
    // == ViewHolder
    // =====================================================================================

    public class CampaignViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemRoot;

        private TextView descriptionView;
        private TextView sccidView;

        /**
         * Looks up the sccid, description and root views once, so binding only has to set text and
         * the click handler.
         */
        public CampaignViewHolder(View itemView) {
            super(itemView);
            sccidView = itemView.findViewById(R.id.id);
            descriptionView = itemView.findViewById(R.id.description);
            itemRoot = itemView.findViewById(R.id.item_root);


        }
    }
}
