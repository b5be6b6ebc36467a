package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Get outstanding campaigns error event.
 */
public class GetCampaignsErrorEvent extends BaseErrorEvent {
}
