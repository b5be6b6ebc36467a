package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Salesmen load error event.
 */
public class GetSalesMenErrorEvent extends BaseErrorEvent {
}
