/*
 * Declares the view references and one bindable variable for a checklist layout built on the
 * Android data binding library. A concrete subclass supplies the views through the protected
 * constructor. The constructor hands the binding component, root and observable-field count to
 * ViewDataBinding and keeps the listed widgets in final fields for direct access. The
 * CreateOrderFragment variable is set only through the abstract setChecklistState, so how it is
 * handled is up to the subclass.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so it cannot be created directly; callers need a subclass that implements
 * setChecklistState.
 */
public abstract class ChecklistContentBinding extends ViewDataBinding {
    /**
     * Each widget field is final and marked non-null, so callers use it without checks; the
     * constructor must therefore receive a real view for it.
     */
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;
    @NonNull
    public final com.google.android.material.chip.Chip chipFirst;
    @NonNull
    public final com.google.android.material.chip.Chip chipSecond;
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView iconStart;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerQuestions;
    @NonNull
    public final android.widget.ImageView iconEnd;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayoutFirst;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayoutSecond;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputEditText;
    @NonNull
    public final android.widget.AutoCompleteTextView dropdownFirst;
    @NonNull
    public final android.widget.AutoCompleteTextView dropdownSecond;
    @NonNull
    public final android.widget.AutoCompleteTextView dropdownThird;
    @NonNull
    public final android.widget.AutoCompleteTextView dropdownFourth;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Holds the fragment meant for setChecklistState. It is protected so a subclass can read and
     * write it, and it stays null until a subclass assigns it, since nothing in this class does.
     */
    @Bindable
    protected com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment mChecklistState;

    /**
     * Views are matched by position, so a caller must pass them in exactly this order. Arguments
     * of the same type, such as the four dropdowns, compile in any order but would bind the wrong
     * widgets.
     */
    protected ChecklistContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.chip.ChipGroup chipGroup
        , com.google.android.material.chip.Chip chipFirst
        , com.google.android.material.chip.Chip chipSecond
        , com.google.android.material.button.MaterialButton actionButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView icon
        , android.widget.ImageView iconStart
        , android.view.View emptyViewRecycler
        , android.view.View viewImage
        , androidx.recyclerview.widget.RecyclerView recyclerQuestions
        , android.widget.ImageView iconEnd
        , com.google.android.material.textfield.TextInputLayout imput_layout
        , com.google.android.material.textfield.TextInputLayout inputLayoutFirst
        , com.google.android.material.textfield.TextInputLayout inputLayoutSecondContact
        , com.google.android.material.textfield.TextInputLayout inputLayoutThird
        , com.google.android.material.textfield.TextInputLayout inputLayoutSecond
        , android.widget.TextView titleText
        , android.widget.AutoCompleteTextView dropdownFirst
        , com.google.android.material.textfield.TextInputEditText inputEditText
        , android.widget.AutoCompleteTextView dropdownSecond
        , android.widget.AutoCompleteTextView dropdownThird
        , android.widget.AutoCompleteTextView dropdownFourth
    ) {
        // Must come first: it registers the root view and local field count with the data binding
        // base before any field here is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.iconStart = iconStart;
        this.recyclerQuestions = recyclerQuestions;
        this.iconEnd = iconEnd;
        this.inputLayoutFirst = inputLayoutFirst;
        this.inputLayoutSecond = inputLayoutSecond;
        this.titleText = titleText;
        this.dropdownFirst = dropdownFirst;
        this.inputEditText = inputEditText;
        this.dropdownSecond = dropdownSecond;
        this.dropdownThird = dropdownThird;
        this.dropdownFourth = dropdownFourth;
    }
    /**
     * The parameter accepts null, so an implementation has to handle clearing the state as well as
     * setting it.
     */
    public abstract void setChecklistState(@Nullable com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment ChecklistState);
}
