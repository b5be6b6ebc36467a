/*
 * Binds the check-in checklist layout to a CreateOrderFragment so that four views forward their
 * clicks to it. The constructor locates the views once through mapBindings, using sViewsWithIds
 * for the views that have ids and binding tags for slots 0 to 4, and hands them to
 * ChecklistContentBinding. Setting the fragment through setChecklistState or setVariable raises a
 * dirty bit and asks for a rebind. executeBindings later snapshots and clears the bits, points
 * four cached listener objects at the fragment and attaches them. After construction, mDirtyFlags
 * is the state these steps share, and it is only read or written under the object's lock.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

public class CheckinChecklistItemBinding extends com.evtanor.mdsonlineandroid.databinding.ChecklistContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 5 to 21 come from here,
        // while slots 0 to 4 have no entry and are found by their binding tags. The highest slot,
        // 21, is why the array size passed to mapBindings is 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.til_service_type, 5);
        sViewsWithIds.put(R.id.tv_serviceType, 6);
        sViewsWithIds.put(R.id.iv_service_type, 7);
        sViewsWithIds.put(R.id.til_jobDescription, 8);
        sViewsWithIds.put(R.id.tv_jobDescription, 9);
        sViewsWithIds.put(R.id.line_1, 10);
        sViewsWithIds.put(R.id.chip_group, 11);
        sViewsWithIds.put(R.id.chip_straight, 12);
        sViewsWithIds.put(R.id.chip_text, 13);
        sViewsWithIds.put(R.id.til_payment_code, 14);
        sViewsWithIds.put(R.id.tv_payment_code, 15);
        sViewsWithIds.put(R.id.til_description, 16);
        sViewsWithIds.put(R.id.tv_description, 17);
        sViewsWithIds.put(R.id.til_hours, 18);
        sViewsWithIds.put(R.id.tv_hours, 19);
        sViewsWithIds.put(R.id.line_2, 20);
        sViewsWithIds.put(R.id.rv_order_line_list, 21);
    }
    /**
     * Each listener object is created on the first executeBindings that sees a non-null fragment
     * and is then reused; later passes only change the fragment it points at.
     */
    private CheckinChecklistItemBinding.CreateOrderClickListener mChecklistStateOnCreateOrderClickAndroidViewViewOnClickListener;
    private CheckinChecklistItemBinding.AddLineClickListener mChecklistStateOnAddLineClickAndroidViewViewOnClickListener;
    private CheckinChecklistItemBinding.JobDescriptionSpeakClickListener mChecklistStateOnJobDescriptionSpeakClickAndroidViewViewOnClickListener;
    private CheckinChecklistItemBinding.DescriptionSpeakClickListener mChecklistStateOnDescriptionSpeakClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a new checklist state and bit 0x2 a full invalidation. The starting value -1
     * has every bit set, and the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Lets mapBindings walk the view tree under root and collect 22 slots, then passes them to the
     * private constructor, which casts them.
     */
    public CheckinChecklistItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must agree with the view type found at that slot, otherwise a ClassCastException
     * is thrown here. A change to sViewsWithIds or to the layout has to be mirrored in this
     * argument list.
     */
    private CheckinChecklistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[11]
            , (com.google.android.material.chip.Chip) bindings[12]
            , (com.google.android.material.chip.Chip) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (android.widget.AutoCompleteTextView) bindings[9]
            , (android.widget.AutoCompleteTextView) bindings[15]
            , (android.widget.AutoCompleteTextView) bindings[6]
            );
        // Clears the tags on the views found by tag rather than by id, once they are resolved.
        // setRootTag then records this binding on the root view.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views are bound even if no fragment is ever
        // set.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than ORing them. Because 0x2 falls inside the 0x3 mask in
     * executeBindings, a full invalidation re-attaches all four listeners, or null ones if no
     * fragment is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. After construction the flags hold 0x2 until the first
     * executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted. Its value is cast to CreateOrderFragment, so any other type
     * under that id throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setChecklistState((com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment in the inherited mChecklistState before raising bit 0x1, so the next
     * executeBindings reads the new value. notifyPropertyChanged uses the same id 3 as
     * setVariable. A null fragment is allowed, and the next pass then removes all four click
     * listeners.
     */
    @Override
    public void setChecklistState(@Nullable com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment ChecklistState) {
        this.mChecklistState = ChecklistState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes the flags under the lock. A setChecklistState that arrives during
        // this pass sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckinChecklistItemBinding.CreateOrderClickListener checklistStateOnCreateOrderClickAndroidViewViewOnClickListener = null;
        // Reads the field once, so all four listeners point at the same fragment even if the field
        // changes during the pass.
        com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment checklistState = mChecklistState;
        CheckinChecklistItemBinding.AddLineClickListener checklistStateOnAddLineClickAndroidViewViewOnClickListener = null;
        CheckinChecklistItemBinding.JobDescriptionSpeakClickListener checklistStateOnJobDescriptionSpeakClickAndroidViewViewOnClickListener = null;
        CheckinChecklistItemBinding.DescriptionSpeakClickListener checklistStateOnDescriptionSpeakClickAndroidViewViewOnClickListener = null;

        // Either bit, 0x1 for a new state or 0x2 for an invalidation, triggers this step. Each
        // listener is taken from its field, or created on first use, and setValue points it at the
        // fragment. With a null fragment the block is skipped and the locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (checklistState != null) {
                // read checklistState::OnCreateOrderClick
                checklistStateOnCreateOrderClickAndroidViewViewOnClickListener = (((mChecklistStateOnCreateOrderClickAndroidViewViewOnClickListener == null) ? (mChecklistStateOnCreateOrderClickAndroidViewViewOnClickListener = new CheckinChecklistItemBinding.CreateOrderClickListener()) : mChecklistStateOnCreateOrderClickAndroidViewViewOnClickListener).setValue(checklistState));
                // read checklistState::OnAddLineClick
                checklistStateOnAddLineClickAndroidViewViewOnClickListener = (((mChecklistStateOnAddLineClickAndroidViewViewOnClickListener == null) ? (mChecklistStateOnAddLineClickAndroidViewViewOnClickListener = new CheckinChecklistItemBinding.AddLineClickListener()) : mChecklistStateOnAddLineClickAndroidViewViewOnClickListener).setValue(checklistState));
                // read checklistState::OnJobDescriptionSpeakClick
                checklistStateOnJobDescriptionSpeakClickAndroidViewViewOnClickListener = (((mChecklistStateOnJobDescriptionSpeakClickAndroidViewViewOnClickListener == null) ? (mChecklistStateOnJobDescriptionSpeakClickAndroidViewViewOnClickListener = new CheckinChecklistItemBinding.JobDescriptionSpeakClickListener()) : mChecklistStateOnJobDescriptionSpeakClickAndroidViewViewOnClickListener).setValue(checklistState));
                // read checklistState::OnDescriptionSpeakClick
                checklistStateOnDescriptionSpeakClickAndroidViewViewOnClickListener = (((mChecklistStateOnDescriptionSpeakClickAndroidViewViewOnClickListener == null) ? (mChecklistStateOnDescriptionSpeakClickAndroidViewViewOnClickListener = new CheckinChecklistItemBinding.DescriptionSpeakClickListener()) : mChecklistStateOnDescriptionSpeakClickAndroidViewViewOnClickListener).setValue(checklistState));
            }
        }
        // Uses the same mask as above, so listeners are set only when they may have changed. A
        // null local removes any earlier listener from that view.
        if ((dirtyFlags & 0x3L) != 0) {
            // iconEnd gets the description speak listener, iconStart the job description speak
            // listener and titleText (the add/save line button) the add line listener.
            this.actionButton.setOnClickListener(checklistStateOnCreateOrderClickAndroidViewViewOnClickListener);
            this.iconStart.setOnClickListener(checklistStateOnJobDescriptionSpeakClickAndroidViewViewOnClickListener);
            this.iconEnd.setOnClickListener(checklistStateOnDescriptionSpeakClickAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(checklistStateOnAddLineClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CreateOrderClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment value;
        /**
         * Stores the fragment and returns this listener, or null when the fragment is null, so the
         * result can go straight into setOnClickListener. A null fragment is still stored in
         * value.
         */
        public CheckinChecklistItemBinding.CreateOrderClickListener setValue(com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the fragment's onCreateOrderClick.
            // executeBindings only attaches this listener after a setValue with a non-null
            // fragment.
            this.value.onCreateOrderClick(arg0); 
        }
    }
    public static class AddLineClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment value;
        /**
         * Works like CreateOrderClickListener.setValue: a null fragment gives a null result.
         */
        public CheckinChecklistItemBinding.AddLineClickListener setValue(com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the fragment's onAddLineClick.
            this.value.onAddLineClick(arg0); 
        }
    }
    public static class JobDescriptionSpeakClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment value;
        /**
         * A null fragment gives a null result, so the view is left without a listener.
         */
        public CheckinChecklistItemBinding.JobDescriptionSpeakClickListener setValue(com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the fragment's onJobDescriptionSpeakClick.
            this.value.onJobDescriptionSpeakClick(arg0); 
        }
    }
    public static class DescriptionSpeakClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment value;
        /**
         * A null fragment gives a null result, so the view is left without a listener.
         */
        public CheckinChecklistItemBinding.DescriptionSpeakClickListener setValue(com.evtanor.mdsonlineandroid.ui.checkin.checklist.order.CreateOrderFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the fragment's onDescriptionSpeakClick.
            this.value.onDescriptionSpeakClick(arg0); 
        }
    }


}
