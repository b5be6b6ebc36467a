/*
 * Abstract binding for the stock-taking layout. It exposes the search input, refresh layout and
 * list as public final fields and declares setViewModel for a StockTakingViewModel.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtanor.mdsonlineandroid.ui.stocktaking.StockTakingViewModel;
import com.evtanor.mdsonlineandroid.ui.view.ClearEditText;

public abstract class StockTakingBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText searchInput;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Views arrive in the order StockTakingBindingImpl passes them from its bindings array, namely
     * slots 3, 2, 1, 4 and 5, so the parameter order must match that call.
     */
    protected StockTakingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ClearEditText searchInput
            , ImageView searchIconView
            , LinearLayout searchLayout
            , SmartRefreshLayout refreshLayout
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * StockTakingBindingImpl implements this without binding anything from the view model.
     */
    public abstract void setViewModel(@Nullable StockTakingViewModel vm);
}
