package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Up load photos error event.
 */
public class UpLoadPhotosErrorEvent extends BaseErrorEvent {
}
