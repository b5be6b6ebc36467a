/*
 * Concrete binding for the checklist layout. It maps five view slots (root, header include, app
 * bar, toolbar and fragment) and tracks two dirty bits. setActivity and invalidateAll set bits and
 * request a rebind. executeBindings clears them and then runs the header's pending bindings.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

/**
 * Binds the checklist screen. The activity variable drives no view; the included header is
 * rebound in the same pass.
 */
public class CheckListBindingImpl extends CheckListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The header include sits under the root at index 0 and fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the root view that contains the include, and 1 is the slot the header binding
        // fills. The size of 5 matches the slot count passed to mapBindings below.
        sIncludes.setIncludes(0,
            new String[] {"check_in_header"},
            new int[] {1},
            new int[] {R.layout.check_in_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 hold plain views looked up by id, after the header's slot 1.
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.fragment, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CheckListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CheckListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4 and 3 go to the header, fragment and toolbar parameters in the base
        // constructor's order.
        super(bindingComponent, root, 1
            , (com.evtanor.mdsonlineandroid.databinding.CheckInHeaderBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the header as well makes a full rebind redo the included views, not just
        // this binding's flags.
        checkInHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the header is dirty, even if this binding's own flags are
        // 0.
        if (checkInHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of activity, the same id notifyPropertyChanged reports below. Any
        // other id returns false, so the caller can see the variable was not taken.
        if (3 == variableId) {
            setActivity((com.evtanor.mdsonlineandroid.ui.checkin.checklist.CheckListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtanor.mdsonlineandroid.ui.checkin.checklist.CheckListActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets bit 0 before notifying observers and scheduling the rebind, so that rebind sees
            // the activity as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the header so both bindings use the same lifecycle.
        checkInHeader.setLifecycleOwner(lifecycleOwner);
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
        // Flags are cleared first, and then the header's own pending bindings run. No view of this
        // layout reads the activity, so nothing else is set.
        executeBindingsOn(checkInHeader);
    }
    // bit 0: activity, bit 1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
