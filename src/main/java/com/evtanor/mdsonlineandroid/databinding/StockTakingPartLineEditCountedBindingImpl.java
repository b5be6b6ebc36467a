/*
 * Maps the edit panel layout into six slots, hands the five views found by id to the base class
 * and keeps the root itself. It declares no variables and binds no values, so its flags only
 * record that a pass is due. invalidateAll sets bit 0x1 and executeBindings clears it.
 * StockTakingPartLineBindingImpl drives both calls through its own invalidation and pass.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

/**
 * Concrete binding for the stock taking line edit panel. It binds no values; the activity fills
 * the views itself.
 */
public class StockTakingPartLineEditCountedBindingImpl extends StockTakingPartLineEditCountedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are found by id. Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_stock_line_edit_part_number, 1);
        sViewsWithIds.put(R.id.tv_stock_line_edit_description, 2);
        sViewsWithIds.put(R.id.asv_stock_line_edit_counted, 3);
        sViewsWithIds.put(R.id.et_stock_line_edit_location, 4);
        sViewsWithIds.put(R.id.btn_stock_line_edit_submit, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StockTakingPartLineEditCountedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StockTakingPartLineEditCountedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, not slot order, so slot
        // 3, the add-subtract view, comes first and slot 1 fourth.
        super(bindingComponent, root, 0
            , (com.evtanor.smartview.AddSubtractView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any non-zero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes a count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass only clears the flags, which makes hasPendingBindings
        // return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // Non-zero while a rebind is pending
    private long mDirtyFlags = 0xffffffffffffffffL;
}
