/*
 * Binds one part inquiry row: the product code, part number and quantity of a PartInquiry are
 * written into two TextViews and an EditText. The constructor maps the four tagged views, clears
 * their tags and requests a full rebind. setPartInquiry stores the item, sets a dirty bit and
 * schedules a rebind. executeBindings snapshots and clears the bits under the lock, then pushes
 * the three strings to the views.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for one row of the part inquiry list: product code, part number and quantity of a
 * PartInquiry (variable 5). The sequence number and delete button are handled by the adapter.
 */
public class ItemPartInquiryBindingImpl extends ViewDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    // variables
    @Nullable
    private com.evtanor.mdsonlineandroid.data.model.PartInquiry mPartInquiry;
    /**
     * Bit 0x1 means the part changed and 0x2 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ItemPartInquiryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1 to 3 the bound views, all found by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPartInquiryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The field initializer has already set -1. This replaces it with 0x2 so that a first pass
        // writes the views even if setPartInquiry is never called.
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
        // 5 is the partInquiry variable id. Other ids return false.
        if (5 == variableId) {
            setPartInquiry((com.evtanor.mdsonlineandroid.data.model.PartInquiry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPartInquiry(@Nullable com.evtanor.mdsonlineandroid.data.model.PartInquiry PartInquiry) {
        this.mPartInquiry = PartInquiry;
        synchronized(this) {
            // The OR keeps a pending full rebind: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Id 5 matches the one accepted in setVariable.
        notifyPropertyChanged(5);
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
        com.evtanor.mdsonlineandroid.data.model.PartInquiry partInquiry = mPartInquiry;
        java.lang.String productCode = null;
        java.lang.String partNumber = null;
        java.lang.String quantity = null;

        // Example: after setPartInquiry alone the flags are 0x1, and 0x1 & 0x3 = 1, so the texts
        // are rewritten. A pass with flags of 0 leaves the views as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            if (partInquiry != null) {
                // read partInquiry.productCode, partInquiry.partNumber, partInquiry.quantity
                productCode = partInquiry.getProductCode();
                partNumber = partInquiry.getPartNumber();
                // String.valueOf turns the quantity into text for the EditText.
                quantity = String.valueOf(partInquiry.getQuantity());
            }
            // This also runs for a null item: the three locals stay null and are passed on, so the
            // views are updated in that case too.
            TextViewBindingAdapter.setText(this.mboundView1, productCode);
            TextViewBindingAdapter.setText(this.mboundView2, partNumber);
            // Each rebind rewrites the EditText, replacing any different text the user typed with
            // the item's quantity.
            TextViewBindingAdapter.setText(this.mboundView3, quantity);
        }
    }
}
