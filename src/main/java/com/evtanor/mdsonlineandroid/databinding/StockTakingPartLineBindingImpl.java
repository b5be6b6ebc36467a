/*
 * Joins the stock taking line screen to a StockTakingPartLineActivity and to the nested binding of
 * its included edit panel. The constructor maps 16 slots, with slot 3 holding the edit panel's own
 * binding object, and hands the views to the base class. Invalidation, the pending check, the
 * lifecycle owner and each executeBindings pass are all forwarded to that nested binding, so the
 * two bind together. The activity given through setActivity or setVariable drives the click
 * listeners of the image views in slots 1 and 2. A pass attaches those listeners when the activity
 * is non-null and detaches them otherwise.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

/**
 * Concrete binding for the stock taking line screen with the included edit panel. It binds the
 * speech and scan buttons to the activity.
 */
public class StockTakingPartLineBindingImpl extends StockTakingPartLineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 slots. The edit panel included in the root (slot 0) fills slot 3 with its own binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // Inside the root at index 0, the include tagged with this name becomes slot 3, and its
        // binding is built from the given layout.
        sIncludes.setIncludes(0,
            new String[] {"activity_stock_taking_part_line_edit_counted"},
            new int[] {3},
            new int[] {R.layout.activity_stock_taking_part_line_edit_counted});
        // Ids for the remaining views; slots 1 and 2 have no entry here and are found by their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.ll_stock_line_search, 6);
        sViewsWithIds.put(R.id.iv_stock_line_search, 7);
        sViewsWithIds.put(R.id.et_stock_line_search, 8);
        sViewsWithIds.put(R.id.rg_stock_line_filter, 9);
        sViewsWithIds.put(R.id.rb_stock_line_all, 10);
        sViewsWithIds.put(R.id.rb_stock_line_counted, 11);
        sViewsWithIds.put(R.id.rb_stock_line_not_counted, 12);
        sViewsWithIds.put(R.id.rb_stock_line_zero_stock, 13);
        sViewsWithIds.put(R.id.guideline_stock_line, 14);
        sViewsWithIds.put(R.id.rv_stock_line_list, 15);
    }
    /**
     * Root from slot 0, held so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1, whose clicks go to the activity's onClickSpeech.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Slot 2, whose clicks go to the activity's onClickScan.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Both listener objects are created on the first pass with a non-null activity and reused
     * afterwards; setValue only changes their target.
     */
    private StockTakingPartLineBindingImpl.SpeechClickListener mActivityOnClickSpeechAndroidViewViewOnClickListener;
    private StockTakingPartLineBindingImpl.ScanClickListener mActivityOnClickScanAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the activity changed and 0x2 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public StockTakingPartLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one past the highest slot used, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StockTakingPartLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is cast to the nested binding type because the include entry put a binding
        // object in that slot, not a view. The other views follow the base class's parameter
        // order, not slot order.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.evtanor.mdsonlineandroid.ui.view.ClearEditText) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.evtanor.mdsonlineandroid.databinding.StockTakingPartLineEditCountedBinding) bindings[3]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 1 and 2 are kept in this class, not the base class; like the root, their binding
        // tags are cleared.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass for this binding and, through invalidateAll, for the nested
        // one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only this binding's flags to a full rebind; the nested binding is
                // invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        // Passes the full invalidation down, so the edit panel's own flags are set and its pass
        // runs within this one.
        partLineBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the nested binding counts as pending for the whole screen.
        if (partLineBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the activity variable id. Other ids return false.
        if (3 == variableId) {
            // An object of any other type makes this cast throw ClassCastException; null detaches
            // both listeners on the next pass.
            setActivity((com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // ORed in so a pending full-rebind bit 0x2 survives; right after construction this
            // call leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, before the pass is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the edit panel shares the screen's lifecycle owner; the base class is
        // updated first.
        partLineBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the setters' lock means an activity set during this
        // pass raises a fresh bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity activity = mActivity;
        StockTakingPartLineBindingImpl.SpeechClickListener activityOnClickSpeech = null;
        StockTakingPartLineBindingImpl.ScanClickListener activityOnClickScan = null;

        // Example: after construction and setActivity(a) the flags are 0x3, so both listeners are
        // retargeted to a and attached.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity both buttons get a null listener.
            if (activity != null) {
                // read activity::onClickSpeech
                activityOnClickSpeech = (((mActivityOnClickSpeechAndroidViewViewOnClickListener == null) ? (mActivityOnClickSpeechAndroidViewViewOnClickListener = new StockTakingPartLineBindingImpl.SpeechClickListener()) : mActivityOnClickSpeechAndroidViewViewOnClickListener).setValue(activity));
                // read activity::onClickScan
                activityOnClickScan = (((mActivityOnClickScanAndroidViewViewOnClickListener == null) ? (mActivityOnClickScanAndroidViewViewOnClickListener = new StockTakingPartLineBindingImpl.ScanClickListener()) : mActivityOnClickScanAndroidViewViewOnClickListener).setValue(activity));
            }
            this.mboundView1.setOnClickListener(activityOnClickSpeech);
            this.mboundView2.setOnClickListener(activityOnClickScan);
        }
        // Lets the nested binding run its own pending pass inside this one, whatever this
        // binding's bits were.
        executeBindingsOn(partLineBinding);
    }
    // Listener Stub Implementations
    public static class SpeechClickListener implements android.view.View.OnClickListener{
        /**
         * Target of onClick, replaced by setValue on each pass that has a non-null activity.
         */
        private com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity value;
        public StockTakingPartLineBindingImpl.SpeechClickListener setValue(com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener, which detaches the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the activity's onClickSpeech.
            this.value.onClickSpeech(arg0);
        }
    }
    public static class ScanClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity value;
        public StockTakingPartLineBindingImpl.ScanClickListener setValue(com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the activity's onClickScan.
            this.value.onClickScan(arg0);
        }
    }
}
