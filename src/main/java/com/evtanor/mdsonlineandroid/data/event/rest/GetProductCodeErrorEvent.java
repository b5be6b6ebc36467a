package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Product code load error event.
 */
public class GetProductCodeErrorEvent extends BaseErrorEvent {
}
