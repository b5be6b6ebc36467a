/*
 * Declares the abstract binding of the answers review page. It holds the root ConstraintLayout,
 * the recycler of answered questions and the title text, plus the bindable AnswerFragment item.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.ui.checkin.checklist.answer.AnswerFragment;

/**
 * Base type of the answers review page: the answered questions and the next text.
 */
public abstract class CheckListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView checkListRecycler;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected AnswerFragment item;

    protected CheckListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout root
            , RecyclerView checkListRecycler
            , TextView titleText
    ) {
        // The base constructor runs first, then each final view field takes the view the subclass
        // looked up.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.checkListRecycler = checkListRecycler;
        this.titleText = titleText;
    }

    /**
     * The subclass stores the fragment and wires titleText to its onNextClick.
     */
    public abstract void setItem(@Nullable AnswerFragment item);
}
