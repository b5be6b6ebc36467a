package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.remote.dto.BaseResponseDto;

/**
 * Result of a quotation update or a quotation line update; data is null when the server gave no usable answer.
 */
public class GetResponseEvent extends Event {

    private BaseResponseDto data;

    public BaseResponseDto getData() {
        return data;
    }

    public void setData(BaseResponseDto data) {
        this.data = data;
    }
}
