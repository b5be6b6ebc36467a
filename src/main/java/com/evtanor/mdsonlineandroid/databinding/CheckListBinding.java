/*
 * Abstract data-binding base for the checklist screen. It holds the header, the fragment container
 * and the toolbar, plus the activity as its bindable variable, which setActivity in the concrete
 * class assigns.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtanor.mdsonlineandroid.ui.checkin.checklist.CheckListActivity;

/**
 * Base type of the checklist screen: toolbar, the included vehicle header and the container of
 * the page fragments.
 */
public abstract class CheckListBinding extends ViewDataBinding {
    @NonNull
    public final CheckInHeaderBinding checkInHeader;

    @NonNull
    public final FrameLayout fragment;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until setActivity is called.
     */
    @Bindable
    protected CheckListActivity mActivity;

    protected CheckListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckInHeaderBinding checkInHeader
            , FrameLayout fragment
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkInHeader = checkInHeader;
        // Registers the header include as a child binding, so its pending rebinds run as part of
        // this binding's rebind.
        setContainedBinding(this.checkInHeader);
        this.fragment = fragment;
        this.toolbar = toolbar;
    }

    public abstract void setActivity(@Nullable CheckListActivity activity);
}
