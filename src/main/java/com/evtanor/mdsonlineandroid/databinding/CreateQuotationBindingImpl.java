/*
 * Binds the quotation form layout to a CreateQuotationActivity and keeps four click handlers
 * current. The create button, the vehicle search layout, the customer search layout and the speech
 * button each call a matching onClick method of the activity. setActivity marks bit 0x1 in
 * mDirtyFlags and invalidateAll sets 0x2, and each asks for a rebind. executeBindings swaps the
 * bits out under the lock and, when either bit is set, reattaches all four listeners together.
 * Each listener is a small static class that holds the activity; it is created once and then
 * repointed on later rebinds.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

public class CreateQuotationBindingImpl extends CreateQuotationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty ids map to slots 6 through 25. Slots 0 to 5 have no entry here and are reached
        // through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sales_type_divider, 6);
        sViewsWithIds.put(R.id.service_type_divider, 7);
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tv_vehicle_reg_no, 10);
        sViewsWithIds.put(R.id.tv_general_customer_msg, 11);
        sViewsWithIds.put(R.id.tv_paying_customer, 12);
        sViewsWithIds.put(R.id.rg_order_type, 13);
        sViewsWithIds.put(R.id.rb_order_type_part, 14);
        sViewsWithIds.put(R.id.rb_order_type_work, 15);
        sViewsWithIds.put(R.id.ll_sales_type, 16);
        sViewsWithIds.put(R.id.tv_sales_type_value, 17);
        sViewsWithIds.put(R.id.ll_service_type, 18);
        sViewsWithIds.put(R.id.tv_service_type_value, 19);
        sViewsWithIds.put(R.id.rg_reserve_part, 20);
        sViewsWithIds.put(R.id.rb_reserve_part_yes, 21);
        sViewsWithIds.put(R.id.rb_reserve_part_no, 22);
        sViewsWithIds.put(R.id.ll_note, 23);
        sViewsWithIds.put(R.id.textInputLayout, 24);
        sViewsWithIds.put(R.id.editNotes, 25);
    }
    /**
     * Slot 0, the root. It is not among the views passed to the superclass, so this class keeps
     * the reference itself.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 2, 3 and 4 are held here as well because executeBindings attaches click listeners to
     * them.
     */
    @NonNull
    private final android.widget.LinearLayout searchVehicleLayout;
    @NonNull
    private final android.widget.LinearLayout searchCustomerLayout;
    @NonNull
    private final android.widget.ImageView speechButton;
    /**
     * Cached listeners, one per clickable view. Each stays null until a rebind runs with a
     * non-null activity.
     */
    private CreateQuotationClickListener createQuotationActivityViewOnClickListener;
    private SearchVehicleClickListener searchVehicleActivityViewOnClickListener;
    private SearchCustomerClickListener searchCustomerActivityViewOnClickListener;
    private SpeechClickListener speechActivityViewOnClickListener;

    public CreateQuotationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root, five tagged views and the twenty views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private CreateQuotationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioGroup) bindings[20]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            );
        // Views without an id entry were found through their tags, so each of those tags is reset
        // to null after mapping.
        this.createQuotationButton.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchVehicleLayout = (android.widget.LinearLayout) bindings[2];
        this.searchVehicleLayout.setTag(null);
        this.searchCustomerLayout = (android.widget.LinearLayout) bindings[3];
        this.searchCustomerLayout.setTag(null);
        this.speechButton = (android.widget.ImageView) bindings[4];
        this.speechButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first rebind attaches all four
        // listeners, as null if no activity has been set yet.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the activity. A value of another class throws ClassCastException at the
        // cast, and other ids return false.
        if (3 == variableId) {
            setActivity((com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity Activity) {
        // The activity is stored before the dirty bit is set so that the rebind scheduled below
        // reads the new value. The bit is set under the same lock that executeBindings uses to
        // read and clear it.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property id 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes a local field count of
        // 0, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means that a setActivity arriving during
        // this pass sets a fresh bit and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity activity = this.activity;
        CreateQuotationClickListener activityOnClickCreateQuotation = null;
        SearchVehicleClickListener activityOnClickSearchVehicle = null;
        SearchCustomerClickListener activityOnClickSearchCustomer = null;
        SpeechClickListener activityOnClickSpeech = null;

        // Example: after setActivity(a) the flags are 0x1, and 0x1 & 0x3 is 1, so all four
        // listeners are fetched or made and pointed at a. With a null activity this block is
        // skipped and all four locals stay null.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            // reuse the cached listeners instead of allocating new ones per rebind
            SearchVehicleClickListener searchVehicleActivityViewOnClickListener =
                    this.searchVehicleActivityViewOnClickListener;
            if(searchVehicleActivityViewOnClickListener == null) {
                searchVehicleActivityViewOnClickListener = new SearchVehicleClickListener();
                this.searchVehicleActivityViewOnClickListener = searchVehicleActivityViewOnClickListener;
            }
            // setValue returns the listener itself here, because activity was checked for null
            // above.
            activityOnClickSearchVehicle = searchVehicleActivityViewOnClickListener.setValue(activity);
            CreateQuotationClickListener createQuotationActivityViewOnClickListener =
                    this.createQuotationActivityViewOnClickListener;
            if(createQuotationActivityViewOnClickListener == null) {
                createQuotationActivityViewOnClickListener = new CreateQuotationClickListener();
                this.createQuotationActivityViewOnClickListener = createQuotationActivityViewOnClickListener;
            }
            activityOnClickCreateQuotation = createQuotationActivityViewOnClickListener.setValue(activity);
            SearchCustomerClickListener searchCustomerActivityViewOnClickListener =
                    this.searchCustomerActivityViewOnClickListener;
            if(searchCustomerActivityViewOnClickListener == null) {
                searchCustomerActivityViewOnClickListener = new SearchCustomerClickListener();
                this.searchCustomerActivityViewOnClickListener = searchCustomerActivityViewOnClickListener;
            }
            activityOnClickSearchCustomer = searchCustomerActivityViewOnClickListener.setValue(activity);
            SpeechClickListener speechActivityViewOnClickListener =
                    this.speechActivityViewOnClickListener;
            if(speechActivityViewOnClickListener == null) {
                speechActivityViewOnClickListener = new SpeechClickListener();
                this.speechActivityViewOnClickListener = speechActivityViewOnClickListener;
            }
            activityOnClickSpeech = speechActivityViewOnClickListener.setValue(activity);
        }
        // Runs whenever either bit is set, even when activity is null. In that case the four calls
        // remove the handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.createQuotationButton.setOnClickListener(activityOnClickCreateQuotation);
            this.searchVehicleLayout.setOnClickListener(activityOnClickSearchVehicle);
            this.searchCustomerLayout.setOnClickListener(activityOnClickSearchCustomer);
            this.speechButton.setOnClickListener(activityOnClickSpeech);
        }
    }

    // Pending-rebind bits: 0x1 = variable changed, 0x2 = full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Forwards clicks on the create quotation button to onClickCreateQuotation of the activity
     * last given to setValue, passing the clicked view.
     */
    public static class CreateQuotationClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity value;
        /**
         * Returning null for a null value turns an absent activity straight into a cleared
         * listener.
         */
        public CreateQuotationClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCreateQuotation(arg0); 
        }
    }
    /**
     * Forwards clicks on the vehicle search layout to onClickSearchVehicle of the stored activity.
     */
    public static class SearchVehicleClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity value;
        public SearchVehicleClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSearchVehicle(arg0); 
        }
    }
    /**
     * Forwards clicks on the customer search layout to onClickSearchCustomer of the stored
     * activity.
     */
    public static class SearchCustomerClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity value;
        public SearchCustomerClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSearchCustomer(arg0); 
        }
    }
    /**
     * Forwards clicks on the speech button to onClickSpeech of the stored activity.
     */
    public static class SpeechClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity value;
        public SpeechClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSpeech(arg0); 
        }
    }
}
