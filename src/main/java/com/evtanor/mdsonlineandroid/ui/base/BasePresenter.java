package com.evtanor.mdsonlineandroid.ui.base;

import org.greenrobot.eventbus.EventBus;

public class BasePresenter<T extends BaseView> {

	private T view;

	public BasePresenter() {
		// Default constructor
	}

	public static class ViewNotAttachedException extends RuntimeException {
		public ViewNotAttachedException() {
			super("Please call Presenter.attachView(MvpView) before"
					+ " requesting data to the Presenter");
		}
	}

	/**
	 * Throws ViewNotAttachedException when no view is set.
	 */
	public void checkViewAttached() {
		if (!isViewAttached())
			throw new ViewNotAttachedException();
	}

	public void attachView(T view) {
		this.view = view;
		// Registers on EventBus only when not yet registered, so attaching twice does not repeat it.
		registerEvents();
	}

	public void detachView() {
		// Runs before the view is cleared. unregister is called only when isRegistered(this) is true.
		unregisterEvents();
		this.view = null;
	}

	public T getView() {
		return view;
	}

	public boolean isViewAttached() {
		return view != null;
	}

	private void registerEvents() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void unregisterEvents() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
