/*
 * Abstract binding for a customer search screen. It receives the screen's views from a subclass
 * constructor, exposes seven of them as public final fields, and holds the CustomerSearchActivity
 * variable that setActivity is declared to set.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtanor.mdsonlineandroid.ui.customer.CustomerSearchActivity;
import com.evtanor.mdsonlineandroid.ui.view.ClearEditText;

public abstract class CustomerSearchBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText searchInput;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView customerList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView messageText;

    @Bindable
    protected CustomerSearchActivity activity;

    protected CustomerSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , ConstraintLayout constraintLayout
            , ClearEditText searchInput
            , ImageButton clearButton
            , ImageView searchIcon
            , ImageView speechButton
            , SmartRefreshLayout refreshLayout
            , RecyclerView customerList
            , Toolbar toolbar
            , TextView messageText
    ) {
        // Hands the binding component, root view and number of observable fields to
        // ViewDataBinding before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.refreshLayout = refreshLayout;
        this.customerList = customerList;
        this.toolbar = toolbar;
        this.messageText = messageText;
    }

    /**
     * Accepts null, per its annotation. How the activity is bound is left to the implementing
     * class.
     */
    public abstract void setActivity(@Nullable CustomerSearchActivity activity);
}
