/*
 * Data-binding implementation of the vehicle header. It maps the laid-out views into a slot array,
 * hands the three text views to the base type and keeps one dirty flag. Construction maps the
 * views, marks everything dirty and requests a rebind; executeBindings then only resets the flag
 * and touches no view.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

/**
 * The header has no variables and no binding expressions: only its three text views are mapped.
 */
public class CheckInHeaderBindingImpl extends CheckInHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These numbers decide which bindings slot each view lands in. The private constructor
        // reads slots 1 to 3 by these numbers, so changing one here means changing the matching
        // cast too.
        sViewsWithIds.put(R.id.tv_header_reg_number, 1);
        sViewsWithIds.put(R.id.tv_header_using_customer, 2);
        sViewsWithIds.put(R.id.tv_header_owning_customer, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CheckInHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four slots: index 0 is the root LinearLayout, and 1 to 3 are the text views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckInHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes owning, registration and using in that order, so slots 3, 1
        // and 2 are passed to match. A local field count of zero means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value also counts as pending, until the first executeBindings
            // sets the flag to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 = invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
