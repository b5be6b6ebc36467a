/*
 * Connects the vehicle search layout to a VehicleSearchActivity and routes clicks on the search
 * icon to it. The constructor maps 11 slots, hands ten views to the base class, keeps the search
 * icon and the root itself, and schedules a first pass. setActivity, reached directly or through
 * setVariable, stores the activity and sets bit 0x1. executeBindings then takes and clears the
 * flags under the instance lock and attaches or removes the one listener. The listener object is
 * created once and then only given a new target.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

/**
 * Binds the vehicle search layout. The search icon calls activity.onClickSearch.
 */
public class VehicleSearchBindingImpl extends VehicleSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; slot 1 (search icon) is found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 10 are read back by number in the casts of the private constructor, so the
        // two lists must agree.
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.search_input, 3);
        sViewsWithIds.put(R.id.clear_button, 4);
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.result_list, 10);
    }
    /**
     * Root from slot 0, held so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1, also handed to the base class; this field holds its own reference for the click
     * wiring.
     */
    @NonNull
    private final android.widget.ImageView searchIcon;
    /**
     * Created on the first pass with a non-null activity and reused afterwards; setValue only
     * changes its target.
     */
    private SearchClickListener searchActivityViewOnClickListener;

    public VehicleSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one past the highest slot used, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VehicleSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields, so onFieldChange has nothing to handle.
        // bindings[1] comes fifth among the views, in the base class's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.evtanor.mdsonlineandroid.ui.view.ClearEditText) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // The same slot 1 view that was passed to the base class above; its binding tag is cleared
        // next.
        this.searchIcon = (android.widget.ImageView) bindings[1];
        this.searchIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs the search icon has no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and falls inside the 0x3 mask tested in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either bit means a pass is still due; executeBindings sets the flags back to zero.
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
            // An object of any other type makes this cast throw ClassCastException; null detaches
            // the listener on the next pass.
            setActivity((com.evtanor.mdsonlineandroid.ui.vehicle.VehicleSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtanor.mdsonlineandroid.ui.vehicle.VehicleSearchActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // ORed in so a pending 0x2 survives: right after construction this call leaves the
            // flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, before the pass is scheduled.
        notifyPropertyChanged(3);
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
            // Taking and clearing the flags under the setters' lock means an activity set during
            // this pass raises a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtanor.mdsonlineandroid.ui.vehicle.VehicleSearchActivity activity = this.activity;
        SearchClickListener activityOnClickSearch = null;

        // Example: flags 0x1 with activity a create the listener if needed, retarget it to a and
        // return it; with activity null the local stays null.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            if (searchActivityViewOnClickListener == null) {
                searchActivityViewOnClickListener = new SearchClickListener();
            }
            activityOnClickSearch = searchActivityViewOnClickListener.setValue(activity);
        }
        // A null activity removes the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.searchIcon.setOnClickListener(activityOnClickSearch);
        }
    }

    // Pending-rebind bits: 0x1 = activity changed, 0x2 = full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Forwards a click on the search icon, with the clicked view, to the bound activity's
     * onClickSearch.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.vehicle.VehicleSearchActivity value;
        public SearchClickListener setValue(com.evtanor.mdsonlineandroid.ui.vehicle.VehicleSearchActivity value) {
            this.value = value;
            // Returning null for a null target lets the caller hand the result straight to
            // setOnClickListener, which detaches the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSearch(arg0);
        }
    }
}
