/*
 * Holds a list of DealerPart entries and a totalCount, on top of whatever BaseErrorResponse
 * supplies; Jackson skips unknown keys when reading it.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.DealerPart;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DealerPartsDto extends BaseErrorResponse{
    private List<DealerPart> dealerParts;
    /**
     * totalCount is kept separately from dealerParts and is 0 when the key is absent.
     */
    private int totalCount;

    public List<DealerPart> getDealerParts() {
        return dealerParts;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setDealerParts(List<DealerPart> dealerParts) {
        this.dealerParts = dealerParts;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
