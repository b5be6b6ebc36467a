/*
 * Empty marker interface; BasePresenter's view type parameter must implement it.
 */
package com.evtanor.mdsonlineandroid.ui.base;

public interface BaseView {
}
