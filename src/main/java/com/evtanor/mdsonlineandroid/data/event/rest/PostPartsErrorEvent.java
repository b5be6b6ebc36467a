package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Post part inquiry error event.
 */
public class PostPartsErrorEvent extends BaseErrorEvent {
}
