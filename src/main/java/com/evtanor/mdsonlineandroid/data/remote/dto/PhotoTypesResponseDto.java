/*
 * Wraps a list of PhotoType under the key data; Jackson skips unknown keys when reading it.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.PhotoType;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoTypesResponseDto {

    /**
     * data is null until setData runs.
     */
    private List<PhotoType> data;

    public List<PhotoType> getData() {
        return data;
    }

    public void setData(List<PhotoType> data) {
        this.data = data;
    }

}
