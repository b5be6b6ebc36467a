/*
 * Shows outstanding jobs as rows of id and description, and reports the position of a tapped row
 * to the listener given at construction.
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
import com.evtanor.mdsonlineandroid.data.remote.dto.OutStandingJobDto;

import java.util.List;

public class OutStandingJobAdapter extends RecyclerView.Adapter<OutStandingJobAdapter.JobViewHolder> {

    interface OnJobClickListener {
        void onJobClick(int position);
    }

    public class JobViewHolder extends RecyclerView.ViewHolder {
        private TextView idText;
        private TextView descriptionText;
        private LinearLayout rootLayout;
        public JobViewHolder(@NonNull View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.id);
            descriptionText = itemView.findViewById(R.id.description);
            rootLayout = itemView.findViewById(R.id.item_root);
        }
    }

    private List<OutStandingJobDto> jobs;
    private CheckInVehicleActivity context;
    private OnJobClickListener listener;

    public OutStandingJobAdapter(List<OutStandingJobDto> jobs, CheckInVehicleActivity context, OnJobClickListener listener) {
        this.jobs = jobs;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_check_in_out_standing_job_recycle_item, parent, false);
        return new JobViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JobViewHolder viewHolder, int position) {
        // The id goes through String.valueOf so setText receives text; an int passed directly
        // would be read as a resource id.
        viewHolder.idText.setText(String.valueOf(jobs.get(position).getId()));
        viewHolder.descriptionText.setText(jobs.get(position).getDescription());
        // Only the position at bind time is reported, so the listener must look the job up itself.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onJobClick(position);
            }
        });
    }

    /**
     * Copies into the existing list object, which may be the one the caller passed in. Passing
     * that same list empties it, because clear runs before addAll.
     */
    public void replaceJobs(List<OutStandingJobDto> replaceJobs) {
        this.jobs.clear();
        this.jobs.addAll(replaceJobs);
        notifyDataSetChanged();
    }

    /**
     * Unlike replaceJobs, this keeps a reference to the caller's list, so later replaceJobs calls
     * modify that list.
     */
    public void setJobs(List<OutStandingJobDto> jobs) {
        this.jobs = jobs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }
}
