package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.remote.dto.BaseResponseDto;

/**
 * Add quotation line result event. newJob is true when the line was sent without a job, so the
 * server opened a new one.
 */
public class AddQuotationLineEvent extends Event {

    private BaseResponseDto data;

    private boolean newJob;

    public BaseResponseDto getData() {
        return data;
    }

    public void setData(BaseResponseDto data) {
        this.data = data;
    }

    public boolean isNewJob() {
        return newJob;
    }

    public void setNewJob(boolean newJob) {
        this.newJob = newJob;
    }
}
