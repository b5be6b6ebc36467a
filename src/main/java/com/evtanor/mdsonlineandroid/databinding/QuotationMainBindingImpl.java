/*
 * Connects the quotation screen layout to a QuotationFragment held in viewModel and wires two
 * click handlers to it. The constructor maps the inflated layout into 22 view slots, hands them to
 * the base class and schedules a first pass with invalidateAll. setViewModel, reached directly or
 * through setVariable, stores the fragment and sets a dirty bit. The later executeBindings pass
 * reads and clears the bits under the instance lock and, when any bit is set, attaches or removes
 * both listeners. Each listener object is created once and then only given a new target, so
 * repeated passes allocate nothing new.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

/**
 * Binds the quotation list layout. The search icon calls viewModel.onSearchClick and the create
 * button calls viewModel.onCreateClick.
 */
public class QuotationMainBindingImpl extends QuotationMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here are read back by number in the casts of the private constructor, so a
     * slot changed here must change there too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 and 2 (search icon, create button) are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_layout, 3);
        sViewsWithIds.put(R.id.filter_container, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.quotation_list, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.sc_status, 8);
        sViewsWithIds.put(R.id.divider_view, 9);
        sViewsWithIds.put(R.id.til_reg_number, 10);
        sViewsWithIds.put(R.id.til_chassis_number, 11);
        sViewsWithIds.put(R.id.til_service_type, 12);
        sViewsWithIds.put(R.id.til_customer_name, 13);
        sViewsWithIds.put(R.id.til_date, 14);
        sViewsWithIds.put(R.id.et_date, 15);
        sViewsWithIds.put(R.id.et_customer_name, 16);
        sViewsWithIds.put(R.id.et_chassis_number, 17);
        sViewsWithIds.put(R.id.tv_serviceType, 18);
        sViewsWithIds.put(R.id.tv_total, 19);
        sViewsWithIds.put(R.id.et_reg_number, 20);
        sViewsWithIds.put(R.id.ib_clear, 21);
    }
    /**
     * Root LinearLayout from slot 0, held so its binding tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created on the first pass with a non-null viewModel and reused afterwards; setValue only
     * changes its target.
     */
    private SearchClickListener searchViewModelViewOnClickListener;
    private CreateClickListener createViewModelViewOnClickListener;

    public QuotationMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 22-element array: slot 0 is the
        // root, 1 and 2 come from binding tags, and 3 to 21 from the id table; 22 is one past the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private QuotationMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle. Views go to the base class in its parameter order,
        // not slot order: bindings[20], et_reg_number in the id table, comes second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.evtanor.mdsonlineandroid.ui.view.SegmentControl) bindings[8]
            , (android.view.View) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.AutoCompleteTextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Removes the binding tags that mapBindings matched on from these two views and, below,
        // from the root.
        this.searchIcon.setTag(null);
        this.createQuotationButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first executeBindings pass; until it runs, neither view has a click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x2 falls inside the 0x3 mask that
                // executeBindings tests, so the pass rewires both listeners.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules the pass instead of running it here, so several changes in a row
        // can be handled by one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either bit, 0x1 or 0x2, means a pass is still due; executeBindings sets the flags
            // back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 (viewModel) is accepted.
        if (7 == variableId) {
            // An object of any other type makes this cast throw ClassCastException; null passes
            // the cast and detaches both listeners on the next pass.
            setViewModel((com.evtanor.mdsonlineandroid.ui.quotation.main.QuotationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evtanor.mdsonlineandroid.ui.quotation.main.QuotationFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // ORed in so a pending full-rebind bit survives: right after construction this call
            // leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 7 changed, before the pass is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes a count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the same lock as the setters means a setViewModel
        // that arrives during this pass sets a fresh bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works from one value.
        com.evtanor.mdsonlineandroid.ui.quotation.main.QuotationFragment viewModel = this.viewModel;
        SearchClickListener viewModelOnSearchClick = null;
        CreateClickListener viewModelOnCreateClick = null;

        // Example: flags 0x1 with fragment f retarget both listeners to f and return them; with
        // viewModel null both locals stay null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            if (searchViewModelViewOnClickListener == null) {
                searchViewModelViewOnClickListener = new SearchClickListener();
            }
            viewModelOnSearchClick = searchViewModelViewOnClickListener.setValue(viewModel);
            if (createViewModelViewOnClickListener == null) {
                createViewModelViewOnClickListener = new CreateClickListener();
            }
            viewModelOnCreateClick = createViewModelViewOnClickListener.setValue(viewModel);
        }
        // A null viewModel removes both listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.searchIcon.setOnClickListener(viewModelOnSearchClick);
            this.createQuotationButton.setOnClickListener(viewModelOnCreateClick);
        }
    }

    // Pending-rebind bits: 0x1 = viewModel changed, 0x2 = full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Forwards a click on the search icon to the bound fragment's onSearchClick, passing the
     * clicked view.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.main.QuotationFragment value;
        public SearchClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.main.QuotationFragment value) {
            this.value = value;
            // Returning null for a null target lets the caller hand the result straight to
            // setOnClickListener, which then detaches the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSearchClick(arg0);
        }
    }
    /**
     * Forwards a click on the create button to the bound fragment's onCreateClick, passing the
     * clicked view.
     */
    public static class CreateClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.main.QuotationFragment value;
        public CreateClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.main.QuotationFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCreateClick(arg0);
        }
    }
}
