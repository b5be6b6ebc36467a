/*
 * Binds the quotation lines layout to its QuotationLinesActivity and hosts an included drawer
 * binding for adding lines. The constructor maps fourteen slots, with the drawer layout at slot 2
 * holding the included layout's binding at slot 5. It passes them to QuotationLinesBinding and
 * keeps the root in its own field. Bits in mDirtyFlags record what changed: 0x1 the included
 * drawer, 0x2 the activity, 0x4 a full invalidation. executeBindings re-attaches the change-mode
 * click listener when the activity changes or on a full invalidation, then always lets the drawer
 * binding run its own pass. Invalidation, pending checks and the lifecycle owner are passed down
 * to the drawer as well.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

public class QuotationLinesActivityBinding extends QuotationLinesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares that view slot 2 hosts one included layout, layout_drawer_add_line, whose
        // binding goes into slot 5. The 14 is the total slot count and matches the size passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, 
            new String[] {"layout_drawer_add_line"},
            new int[] {5},
            new int[] {R.layout.layout_drawer_add_line});
        // Ids fill slots 3, 4 and 6 to 13. Slots 0 to 2 are found by tag, and slot 5 is the
        // included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.quotationList_header, 3);
        sViewsWithIds.put(R.id.quotation_lines, 4);
        sViewsWithIds.put(R.id.quotation_appBarLayout, 6);
        sViewsWithIds.put(R.id.app_toolbar, 7);
        sViewsWithIds.put(R.id.iv_add_line, 8);
        sViewsWithIds.put(R.id.quotation_total, 9);
        sViewsWithIds.put(R.id.quotation_gross_total, 10);
        sViewsWithIds.put(R.id.finalize, 11);
        sViewsWithIds.put(R.id.convert, 12);
        sViewsWithIds.put(R.id.search_fragment, 13);
    }
    /**
     * The root ConstraintLayout is not passed to the superclass, so this class keeps it in its own
     * field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created on the first pass that has a non-null activity and reused after that; only the
     * activity it points at changes.
     */
    private QuotationLinesActivityBinding.ModeChangeClickListener mActivityModeChangeClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the drawer changed, 0x2 the activity was set and 0x4 a full invalidation. The
     * initial -1 is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public QuotationLinesActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private QuotationLinesActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included drawer binding, which is the
        // case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.evtanor.mdsonlineandroid.databinding.DrawerAddLineBinding) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            );
        // Clears the tags of the views found by tag, slots 0 to 2, after they are resolved.
        this.changeModeButton.setTag(null);
        this.drawerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x4, which lies inside the 0x6 mask, and also invalidates the drawer binding, so both
     * rebind fully.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        drawerAddLine.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has dirty bits or if the included drawer binding has pending work of
     * its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (drawerAddLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only id 3, cast to QuotationLinesActivity, so a different type under that id throws
     * ClassCastException. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setActivity((com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, raises 0x2 and notifies observers of property 3, the same id
     * setVariable accepts, before requesting a rebind.
     */
    @Override
    public void setActivity(@Nullable com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Passes the owner to the drawer binding too, so LiveData in the included layout follows the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        drawerAddLine.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the drawer, is handled; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawerAddLine((com.evtanor.mdsonlineandroid.databinding.DrawerAddLineBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole included binding changed. That sets bit 0x1 and returns true
     * so a rebind follows. Other fieldIds are ignored.
     */
    private boolean onChangeDrawerAddLine(com.evtanor.mdsonlineandroid.databinding.DrawerAddLineBinding drawerAddLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so changes made during the pass set new
        // bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity activity = mActivity;
        QuotationLinesActivityBinding.ModeChangeClickListener activityModeChangeClickAndroidViewViewOnClickListener = null;

        // The 0x6 mask covers a new activity and a full invalidation but not the drawer bit 0x1,
        // so a drawer change on its own leaves the listener untouched. With a null activity the
        // listener stays null and the button loses its click handler.
        if ((dirtyFlags & 0x6L) != 0) {
            if (activity != null) {
                // read activity::onClickChangeMode
                activityModeChangeClickAndroidViewViewOnClickListener = (((mActivityModeChangeClickAndroidViewViewOnClickListener == null) ? (mActivityModeChangeClickAndroidViewViewOnClickListener = new QuotationLinesActivityBinding.ModeChangeClickListener()) : mActivityModeChangeClickAndroidViewViewOnClickListener).setValue(activity));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.changeModeButton.setOnClickListener(activityModeChangeClickAndroidViewViewOnClickListener);
        }
        // Runs the drawer's own pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(drawerAddLine);
    }
    // Listener Stub Implementations
    public static class ModeChangeClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value;
        /**
         * Returns null for a null activity, so the result can go straight into setOnClickListener.
         */
        public QuotationLinesActivityBinding.ModeChangeClickListener setValue(com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the activity's onClickChangeMode.
            this.value.onClickChangeMode(arg0); 
        }
    }


}
