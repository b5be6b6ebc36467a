/*
 * Binds a quotation header screen: it fills a set of text views and a switch from a
 * QuotationResult, and routes three buttons' clicks to a QuotationHeaderInfoActivity. Callers set
 * either variable through setQuotationResult, setHeaderInfo or setVariable. Each setter stores the
 * value in an inherited field, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and refreshes only the
 * views whose inputs changed: bit 0x1 is the activity, 0x2 the quotation and 0x4 a full
 * invalidation. The click listeners are small reusable objects, each forwarding clicks to one
 * activity method.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

public class QuotationHeaderBinding2 extends QuotationHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here have ids but no binding expressions, and they occupy slots 19 to 33.
        // Slot 0 holds the root and slots 1 to 18 hold the views that have expressions; those are
        // not listed in this table.
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.relativeLayout, 20);
        sViewsWithIds.put(R.id.image, 21);
        sViewsWithIds.put(R.id.ll_line_type, 22);
        sViewsWithIds.put(R.id.ll_line_des, 23);
        sViewsWithIds.put(R.id.ll_details_header, 24);
        sViewsWithIds.put(R.id.ll_details, 25);
        sViewsWithIds.put(R.id.ll_salesType, 26);
        sViewsWithIds.put(R.id.ll_servicesType, 27);
        sViewsWithIds.put(R.id.ll_total, 28);
        sViewsWithIds.put(R.id.ll_validity_info_header, 29);
        sViewsWithIds.put(R.id.ll_validity_info, 30);
        sViewsWithIds.put(R.id.et_sales_man_title, 31);
        sViewsWithIds.put(R.id.ll_note, 32);
        sViewsWithIds.put(R.id.textInputLayout, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private QuotationHeaderBinding2.SaveClickListener mHeaderInfoOnClickSaveAndroidViewViewOnClickListener;
    /**
     * Each of the three cached listeners is created on first use in executeBindings and reused on
     * every later rebind.
     */
    private QuotationHeaderBinding2.SalesManClickListener mHeaderInfoOnClickSalesManAndroidViewViewOnClickListener;
    private QuotationHeaderBinding2.SpeechClickListener mHeaderInfoOnClickSpeechAndroidViewViewOnClickListener;

    public QuotationHeaderBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: the root at 0, expression views at 1 to 18, and id-only views at 19 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private QuotationHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed by position and must follow the base constructor's parameter order.
        // The slot indexes are not in sequence, so each index has to match the view it names.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.Switch) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags of the views with expressions, slots 1 to 18, now that mapBindings has
        // matched them.
        this.btnCreate.setTag(null);
        this.chassisNumberText.setTag(null);
        this.metNotes.setTag(null);
        this.salesMan.setTag(null);
        this.speechAction.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCustomerId.setTag(null);
        this.tvRegistrationNumber.setTag(null);
        this.tvReserved.setTag(null);
        this.tvUserCreatedBy.setTag(null);
        this.tvUserCreatedDate.setTag(null);
        this.tvUserFullName.setTag(null);
        this.tvExpiryDate.setTag(null);
        this.tvUserModifiedBy.setTag(null);
        this.tvUserModifiedDate.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        this.tvValue3.setTag(null);
        this.tvValue4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh; executeBindings tests it in both masks, so every
                // view and every listener is rebound.
                mDirtyFlags = 0x4L;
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
        // Ids 3 and 6 are accepted; any other id returns false, telling the caller this layout has
        // no such variable.
        if (3 == variableId) {
            setHeaderInfo((com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationHeaderInfoActivity) variable);
        }
        else if (6 == variableId) {
            setQuotationResult((com.evtanor.mdsonlineandroid.data.model.QuotationResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuotationResult(@Nullable com.evtanor.mdsonlineandroid.data.model.QuotationResult QuotationResult) {
        // Stored before the flag is set, so the pass that the flag triggers sees the new
        // quotation.
        this.mQuotationResult = QuotationResult;
        synchronized(this) {
            // Bit 0x2 selects only the text and switch block, leaving the listeners alone.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers with the same id 6 that setVariable uses.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHeaderInfo(@Nullable com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationHeaderInfoActivity HeaderInfo) {
        this.mHeaderInfo = HeaderInfo;
        synchronized(this) {
            // Bit 0x1 selects only the listener block, leaving the quotation text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no field change can
        // request a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a setter running during the pass sets a new bit
            // that causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every view in this pass uses the same value.
        com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationHeaderInfoActivity headerInfo = mHeaderInfo;
        com.evtanor.mdsonlineandroid.data.model.QuotationResult quotationResult = mQuotationResult;
        // These defaults are what the views get for a null quotation: null text, an unchecked
        // switch and an expiry period of 0, shown as "0".
        java.lang.String quotationResultCreatedBy = null;
        java.lang.String quotationResultExpiryDate = null;
        com.evtanor.mdsonlineandroid.data.model.SalesType quotationResultSalesType = null;
        com.evtanor.mdsonlineandroid.data.model.ServiceType quotationResultServiceType = null;
        java.lang.String quotationResultServiceTypeToString = null;
        java.lang.String quotationResultTotal = null;
        com.evtanor.mdsonlineandroid.data.model.Customer quotationResultCustomer = null;
        java.lang.String quotationResultVehicleRegistrationNumber = null;
        java.lang.String quotationResultSalesTypeToString = null;
        java.lang.String quotationResultCustomerCustomerId = null;
        java.lang.String quotationResultExpiryPeriodString = null;
        java.lang.String quotationResultTotalString = null;
        java.lang.String quotationResultCustomerCustomerName = null;
        java.lang.String quotationResultModifiedDate = null;
        java.lang.String quotationResultModifiedBy = null;
        java.lang.String quotationResultNotes = null;
        com.evtanor.mdsonlineandroid.data.model.Vehicle quotationResultVehicle = null;
        boolean quotationResultReservationRequired = false;
        int quotationResultGetExpiryPeriod = 0;
        java.lang.String quotationResultQuotationDate = null;
        java.lang.String quotationResultVehicleChassisNumber = null;
        QuotationHeaderBinding2.SalesManClickListener headerInfoOnClickSalesMan = null;
        QuotationHeaderBinding2.SaveClickListener headerInfoOnClickSave = null;
        QuotationHeaderBinding2.SpeechClickListener headerInfoOnClickSpeech = null;

        // Mask 0x5 means the activity bit or a full refresh. Example: after only
        // setQuotationResult the flags are 0x2, and 0x2 & 0x5 is 0, so the listeners are left as
        // they are.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null activity this block is skipped, the three locals stay null and the
                // clicks are removed below. The cached listeners keep the previous activity but
                // are no longer attached.
                if (headerInfo != null) {
                    // read headerInfo::onClickSalesMan
                    if(mHeaderInfoOnClickSalesManAndroidViewViewOnClickListener == null) {
                        mHeaderInfoOnClickSalesManAndroidViewViewOnClickListener = new SalesManClickListener();
                    }
                    // With a non-null activity, setValue returns the cached instance itself.
                    headerInfoOnClickSalesMan = mHeaderInfoOnClickSalesManAndroidViewViewOnClickListener.setValue(headerInfo);
                    // read headerInfo::onClickSave
                    if(mHeaderInfoOnClickSaveAndroidViewViewOnClickListener == null) {
                        mHeaderInfoOnClickSaveAndroidViewViewOnClickListener = new SaveClickListener();
                    }
                    headerInfoOnClickSave = mHeaderInfoOnClickSaveAndroidViewViewOnClickListener.setValue(headerInfo);
                    // read headerInfo::onClickSpeech
                    if(mHeaderInfoOnClickSpeechAndroidViewViewOnClickListener == null) {
                        mHeaderInfoOnClickSpeechAndroidViewViewOnClickListener = new SpeechClickListener();
                    }
                    headerInfoOnClickSpeech = mHeaderInfoOnClickSpeechAndroidViewViewOnClickListener.setValue(headerInfo);
                }
        }
        // Mask 0x6 means the quotation bit or a full refresh. Each getter is called only when the
        // quotation is non-null, and nested values such as the vehicle's chassis number are
        // guarded again. So a quotation without a vehicle gets null for chassis and registration
        // while its other fields still fill in.
        if ((dirtyFlags & 0x6L) != 0) {

                // read quotationResult.salesType
                quotationResultSalesType = ((quotationResult != null) ? (quotationResult.getSalesType()) : (null));
                // read quotationResult.expiryPeriod
                quotationResultGetExpiryPeriod = ((quotationResult != null) ? (quotationResult.getExpiryPeriod()) : (0));
                // read quotationResult.total
                quotationResultTotal = ((quotationResult != null) ? (quotationResult.getTotal()) : (null));
                // read quotationResult.modifiedDate
                quotationResultModifiedDate = ((quotationResult != null) ? (quotationResult.getModifiedDate()) : (null));
                // read quotationResult.modifiedBy
                quotationResultModifiedBy = ((quotationResult != null) ? (quotationResult.getModifiedBy()) : (null));
                // read quotationResult.quotationDate
                quotationResultQuotationDate = ((quotationResult != null) ? (quotationResult.getQuotationDate()) : (null));
                // read quotationResult.createdBy
                quotationResultCreatedBy = ((quotationResult != null) ? (quotationResult.getCreatedBy()) : (null));
                // read quotationResult.vehicle
                quotationResultVehicle = ((quotationResult != null) ? (quotationResult.getVehicle()) : (null));
                // read quotationResult.serviceType
                quotationResultServiceType = ((quotationResult != null) ? (quotationResult.getServiceType()) : (null));
                // read quotationResult.reservationRequired
                quotationResultReservationRequired = ((quotationResult != null) ? (quotationResult.isReservationRequired()) : (false));
                // read quotationResult.customer
                quotationResultCustomer = ((quotationResult != null) ? (quotationResult.getCustomer()) : (null));
                // read quotationResult.expiryDate
                quotationResultExpiryDate = ((quotationResult != null) ? (quotationResult.getExpiryDate()) : (null));
                // read quotationResult.notes
                quotationResultNotes = ((quotationResult != null) ? (quotationResult.getNotes()) : (null));

                // read quotationResult.salesType.toString()
                quotationResultSalesTypeToString = ((quotationResultSalesType != null) ? (quotationResultSalesType.toString()) : (null));
                // read String.valueOf(quotationResult.expiryPeriod)
                quotationResultExpiryPeriodString = java.lang.String.valueOf(quotationResultGetExpiryPeriod);
                // read String.valueOf(quotationResult.total)
                quotationResultTotalString = java.lang.String.valueOf(quotationResultTotal);
                // read quotationResult.vehicle.chassisNumber
                quotationResultVehicleChassisNumber = ((quotationResultVehicle != null) ? (quotationResultVehicle.getChassisNumber()) : (null));
                // read quotationResult.vehicle.registrationNumber
                quotationResultVehicleRegistrationNumber = ((quotationResultVehicle != null) ? (quotationResultVehicle.getRegistrationNumber()) : (null));
                // read quotationResult.serviceType.toString()
                quotationResultServiceTypeToString = ((quotationResultServiceType != null) ? (quotationResultServiceType.toString()) : (null));
                // read quotationResult.customer.customerId
                quotationResultCustomerCustomerId = ((quotationResultCustomer != null) ? (quotationResultCustomer.getCustomerId()) : (null));
                // read quotationResult.customer.customerName
                quotationResultCustomerCustomerName = ((quotationResultCustomer != null) ? (quotationResultCustomer.getCustomerName()) : (null));
        }
        // All three are attached in the same block from the same local activity, so the buttons
        // never point at different activities.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnCreate.setOnClickListener(headerInfoOnClickSave);
            this.salesMan.setOnClickListener(headerInfoOnClickSalesMan);
            this.speechAction.setOnClickListener(headerInfoOnClickSpeech);
        }
        // Example: setQuotationResult(q) sets 0x2, and 0x2 & 0x6 is 0x2, so every text view and
        // the switch are refreshed from q in one pass.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chassisNumberText, quotationResultVehicleChassisNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metNotes, quotationResultNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCustomerId, quotationResultCustomerCustomerId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegistrationNumber, quotationResultVehicleRegistrationNumber);
            // tvReserved is a Switch, so the reservation flag drives its checked state rather than
            // any text.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tvReserved, quotationResultReservationRequired);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserCreatedBy, quotationResultCreatedBy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserCreatedDate, quotationResultQuotationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserFullName, quotationResultCustomerCustomerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpiryDate, quotationResultExpiryDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserModifiedBy, quotationResultModifiedBy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserModifiedDate, quotationResultModifiedDate);
            // The four value fields show, in order, the sales type, service type, total and expiry
            // period; the two types go through their own toString.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue1, quotationResultSalesTypeToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue2, quotationResultServiceTypeToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue3, quotationResultTotalString);
            // expiryPeriod is an int, so with no quotation this shows 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue4, quotationResultExpiryPeriodString);
        }
    }
    // Listener Stub Implementations
    public static class SaveClickListener implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; it is replaced on each setValue.
         */
        private com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationHeaderInfoActivity value;
        /**
         * Returns this for a non-null activity and null otherwise, which lets executeBindings hand
         * the result straight to setOnClickListener.
         */
        public SaveClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationHeaderInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the activity's save handler.
            this.value.onClickSave(arg0); 
        }
    }
    /**
     * Same pattern as SaveClickListener, forwarding to onClickSalesMan.
     */
    public static class SalesManClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationHeaderInfoActivity value;
        public SalesManClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationHeaderInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the activity's sales-man handler.
            this.value.onClickSalesMan(arg0); 
        }
    }
    /**
     * Same pattern again, forwarding to onClickSpeech.
     */
    public static class SpeechClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationHeaderInfoActivity value;
        public SpeechClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationHeaderInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSpeech(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
