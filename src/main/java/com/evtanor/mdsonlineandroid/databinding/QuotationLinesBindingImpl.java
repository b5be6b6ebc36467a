/*
 * Binds the add-line drawer layout to a QuotationLinesActivity. The constructor locates 27 views,
 * hands most of them to the base type and keeps the root, the speech button and the add button
 * itself. setActivity stores the activity, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings takes and clears the flags under the lock, points one reusable listener of each
 * of the five kinds at the activity, and attaches them to the part, job and product code views and
 * the two buttons. When the activity is null, all five views get a null listener.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

/**
 * Binds the add-line drawer. Taps on the part, job and product code fields, the speech button and
 * the add button call the activity's onClickPart, onClickJob, onClickProductCode, onClickSpeech
 * and onClickAddQuotationLine.
 */
public class QuotationLinesBindingImpl extends DrawerAddLineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings fills; the ids start at slot 6
     * because slots 0 to 5 are filled by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; slots 1 to 5 (part, job, product code, speech, add) are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.amount_job_layout, 6);
        sViewsWithIds.put(R.id.amount_layout, 7);
        sViewsWithIds.put(R.id.et_amount, 8);
        sViewsWithIds.put(R.id.description_layout, 9);
        sViewsWithIds.put(R.id.et_description, 10);
        sViewsWithIds.put(R.id.hours_layout, 11);
        sViewsWithIds.put(R.id.et_hours, 12);
        sViewsWithIds.put(R.id.tv_job_header, 13);
        sViewsWithIds.put(R.id.job_row_layout, 14);
        sViewsWithIds.put(R.id.line_detail_layout, 15);
        sViewsWithIds.put(R.id.rg_line_type, 16);
        sViewsWithIds.put(R.id.part_amount_straight_view, 17);
        sViewsWithIds.put(R.id.part_job_layout, 18);
        sViewsWithIds.put(R.id.part_layout, 19);
        sViewsWithIds.put(R.id.part_straight_view, 20);
        sViewsWithIds.put(R.id.quantity_picker, 21);
        sViewsWithIds.put(R.id.rb_amount, 22);
        sViewsWithIds.put(R.id.rb_part, 23);
        sViewsWithIds.put(R.id.rb_straight, 24);
        sViewsWithIds.put(R.id.rb_text_line, 25);
        sViewsWithIds.put(R.id.straight_divider, 26);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 4 and 5 are held here and not in the base type; executeBindings attaches the speech
     * and add listeners to them.
     */
    @NonNull
    private final android.widget.ImageView speechButton;
    @NonNull
    private final android.view.View addLineButton;
    /**
     * Each listener is created on the first bind with a non-null activity and kept for later
     * rebinds, where setValue only re-points it at the current activity.
     */
    private PartClickListener partClickListener;
    private JobClickListener jobClickListener;
    private ProductCodeClickListener productCodeClickListener;
    private SpeechClickListener speechClickListener;
    private AddLineClickListener addLineClickListener;

    public QuotationLinesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: 0 to 5 are found by tag, and 6 to 26 by the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private QuotationLinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base type's parameter order rather than slot order, so slots 2,
        // 1 and 3 appear far apart in the list.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[15]
            , (android.widget.RadioGroup) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (com.evtanor.smartview.AddSubtractView) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.view.View) bindings[26]
            );
        // The tags that mapBindings used to locate slots 1 to 5 and the root are cleared once the
        // views are in hand.
        this.partView.setTag(null);
        this.jobView.setTag(null);
        this.productCodeView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.speechButton = (android.widget.ImageView) bindings[4];
        this.speechButton.setTag(null);
        this.addLineButton = (android.view.View) bindings[5];
        this.addLineButton.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first rebind runs the listener step and leaves all five
        // views without a listener until an activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing into them; the 0x3 mask in
                // executeBindings treats 0x2 and 0x3 alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 (activity) is accepted.
        if (3 == variableId) {
            // Because of the cast, an object of another type passed under id 3 throws
            // ClassCastException.
            setActivity((com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Set under the lock that executeBindings holds while it copies and clears the flags,
            // so a change made during a rebind is picked up by the next one.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding under id 3, the same id that
        // setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means that bits set afterwards stay for
        // the next rebind instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity activity = mActivity;
        PartClickListener activityOnClickPart = null;
        JobClickListener activityOnClickJob = null;
        ProductCodeClickListener activityOnClickProductCode = null;
        SpeechClickListener activityOnClickSpeech = null;
        AddLineClickListener activityOnClickAddQuotationLine = null;

        // Example: flags of 0x3 with an activity present build or reuse all five listeners; flags
        // of 0x2 with no activity skip this block and leave each local null.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            if (partClickListener == null) {
                partClickListener = new PartClickListener();
            }
            // setValue returns the listener itself here because the activity is non-null.
            activityOnClickPart = partClickListener.setValue(activity);
            if (jobClickListener == null) {
                jobClickListener = new JobClickListener();
            }
            activityOnClickJob = jobClickListener.setValue(activity);
            if (productCodeClickListener == null) {
                productCodeClickListener = new ProductCodeClickListener();
            }
            activityOnClickProductCode = productCodeClickListener.setValue(activity);
            if (speechClickListener == null) {
                speechClickListener = new SpeechClickListener();
            }
            activityOnClickSpeech = speechClickListener.setValue(activity);
            if (addLineClickListener == null) {
                addLineClickListener = new AddLineClickListener();
            }
            activityOnClickAddQuotationLine = addLineClickListener.setValue(activity);
        }
        // A null activity removes every listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // This runs even with a null activity, so earlier listeners are removed rather than
            // left pointing at an old activity.
            this.partView.setOnClickListener(activityOnClickPart);
            this.jobView.setOnClickListener(activityOnClickJob);
            this.productCodeView.setOnClickListener(activityOnClickProductCode);
            this.speechButton.setOnClickListener(activityOnClickSpeech);
            this.addLineButton.setOnClickListener(activityOnClickAddQuotationLine);
        }
    }

    // Pending-rebind bits: 0x1 = activity changed, 0x2 = full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static class PartClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value;
        public PartClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value) {
            this.value = value;
            // Returns null for a null activity, which the caller passes on as no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is attached only after setValue with a non-null activity, so value is
            // set whenever the view can call this.
            this.value.onClickPart(arg0);
        }
    }

    public static class JobClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value;
        public JobClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value) {
            this.value = value;
            // Same null rule as PartClickListener; the five listener types differ only in the
            // activity method they call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickJob(arg0);
        }
    }

    public static class ProductCodeClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value;
        public ProductCodeClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickProductCode(arg0);
        }
    }

    public static class SpeechClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value;
        public SpeechClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSpeech(arg0);
        }
    }

    public static class AddLineClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value;
        public AddLineClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAddQuotationLine(arg0);
        }
    }
}
