/*
 * Carries one ServiceAgreementsResult, a single object rather than a list, from a successful
 * service agreement request to event subscribers.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.ServiceAgreementsResult;

/**
 * Get service agreement success event.
 */

public class GetServiceAgreementEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private ServiceAgreementsResult data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public ServiceAgreementsResult getData() {
        // Null if setData was never called, so subscribers should test it before use.
        return data;
    }

    /**
     * Holds the reference passed in, so a later change to that object shows through getData.
     */
    public void setData(ServiceAgreementsResult data) {
        this.data = data;
    }
}
