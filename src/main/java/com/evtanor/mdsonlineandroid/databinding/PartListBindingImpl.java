/*
 * Binds the part inquiry layout to a PartInquiryFragment, which is held as the view model. The
 * constructor locates ten views, passes them to the base type and starts with a full rebind
 * pending. setViewModel stores the fragment, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and gives the inquire button a
 * ResultClickListener pointed at the fragment, or no listener when the fragment is null.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

/**
 * Concrete binding for the part inquiry layout. It binds only the inquire button's click to the
 * fragment.
 */
public class PartListBindingImpl extends PartFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root RelativeLayout and slot 1 the inquire button, both found by their
        // tags; slots 2 to 9 are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.query_condition, 2);
        sViewsWithIds.put(R.id.til_product_code, 3);
        sViewsWithIds.put(R.id.autoPrdCode, 4);
        sViewsWithIds.put(R.id.search_fragment, 5);
        sViewsWithIds.put(R.id.ll_part_inquiry_content, 6);
        sViewsWithIds.put(R.id.ll_part_inquiry_header, 7);
        sViewsWithIds.put(R.id.rv_part_inquiry_list, 8);
        sViewsWithIds.put(R.id.view_part_inquiry_divider, 9);
    }
    /**
     * Created the first time a non-null view model is bound and reused after that, with setValue
     * re-pointing it.
     */
    private PartListBindingImpl.ResultClickListener mViewModelOnResultClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public PartListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: slots 0 and 1 come from tags, and the eight ids above fill the
        // rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PartListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base type receives the views in its own parameter order, so slot numbers do not
        // follow argument positions; slot 0, the root, arrives as relativeContainer.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to locate the button and the root.
        this.actionButton.setTag(null);
        this.relativeContainer.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first rebind sets the button listener even
        // before a view model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including a leftover 0x2, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the view model id, here the fragment itself. Other ids return false.
        if (7 == variableId) {
            setViewModel((com.evtanor.mdsonlineandroid.ui.part.PartInquiryFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evtanor.mdsonlineandroid.ui.part.PartInquiryFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Taken under the lock that executeBindings holds while it copies and clears the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtanor.mdsonlineandroid.ui.part.PartInquiryFragment viewModel = mViewModel;
        PartListBindingImpl.ResultClickListener viewModelOnResultClick = null;

        // Example: flags of 0x1 after setViewModel, or 0x2 after invalidateAll, both pass the 0x3
        // mask; only flags cleared to 0 skip this step.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model the button gets a null listener.
            if (viewModel != null) {
                // read viewModel::onResultClick
                viewModelOnResultClick = (((mViewModelOnResultClickAndroidViewViewOnClickListener == null) ? (mViewModelOnResultClickAndroidViewViewOnClickListener = new PartListBindingImpl.ResultClickListener()) : mViewModelOnResultClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
            this.actionButton.setOnClickListener(viewModelOnResultClick);
        }
    }
    // Listener Stub Implementations
    public static class ResultClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.part.PartInquiryFragment value;
        public PartListBindingImpl.ResultClickListener setValue(com.evtanor.mdsonlineandroid.ui.part.PartInquiryFragment value) {
            this.value = value;
            // A null fragment gives back null, so the button ends up with no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onResultClick(arg0);
        }
    }
}
