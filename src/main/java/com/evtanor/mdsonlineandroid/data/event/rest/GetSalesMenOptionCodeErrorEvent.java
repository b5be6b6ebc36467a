package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * System option load error event.
 */
public class GetSalesMenOptionCodeErrorEvent extends BaseErrorEvent {
}
