/*
 * Carries one unit-code response object as an event payload. A producer stores it with setData and
 * a subscriber reads it with getData. Nothing is set at construction, so getData returns null
 * until setData runs.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.remote.dto.UnitCodeDto;

/**
 * Unit code load success event.
 */
public class GetUnitCodeEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private UnitCodeDto data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public UnitCodeDto getData() {
        return data;
    }

    public void setData(UnitCodeDto data) {
        this.data = data;
    }
}
