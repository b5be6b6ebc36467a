package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evtanor.mdsonlineandroid.ui.checkin.checklist.main.CheckListMainFragment;
import com.google.android.material.chip.ChipGroup;

/**
 * Base type of the checklist page: one chip per checklist, the pager of checklist pages and the
 * submit text.
 */
public abstract class ChecklistBinding extends ViewDataBinding {
    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected CheckListMainFragment mPresenter;

    protected ChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ChipGroup chipGroup
            , TextView titleText
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * The subclass stores the fragment and wires the submit text to its onSubmitClicked.
     */
    public abstract void setPresenter(@Nullable CheckListMainFragment presenter);
}
