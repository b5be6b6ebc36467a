/*
 * Connects the market layout, which has no bound variables: the constructor finds four views, and
 * the activity sets their content directly. mDirtyFlags only tracks whether a full rebind is
 * pending, and executeBindings just clears it, so hasPendingBindings returns false after the first
 * rebind.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

/**
 * Binds the market list layout. It has no variables; the activity fills the views itself.
 */
public class MarketBindingImpl extends MarketBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are found by id and slot 0 by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are the indices the private constructor reads: 1 is the user text, 2
        // the list and 3 the message.
        sViewsWithIds.put(R.id.market_user, 1);
        sViewsWithIds.put(R.id.market_list, 2);
        sViewsWithIds.put(R.id.market_message, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MarketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MarketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root FrameLayout from slot 0 has no field in the base type, so it is kept here; its
        // tag is cleared once mapBindings has used it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variable ids, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // bit 0: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
