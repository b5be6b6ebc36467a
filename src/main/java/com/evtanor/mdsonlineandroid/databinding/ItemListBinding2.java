/*
 * Declares the abstract binding of one checklist page. It holds the questions RecyclerView and
 * leaves setPresenter, which attaches a CheckListFragment, to the subclass.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.ui.checkin.checklist.main.CheckListFragment;

/**
 * Base type of one checklist page: the list of its questions.
 */
public abstract class ItemListBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView itemList;

    protected ItemListBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView itemList
    ) {
        // The base constructor runs first. itemList is then stored as the subclass's view lookup
        // supplied it.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
    }

    public abstract void setPresenter(@Nullable CheckListFragment presenter);
}
