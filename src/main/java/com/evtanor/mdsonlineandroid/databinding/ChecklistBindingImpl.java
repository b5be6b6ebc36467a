/*
 * Binds the checklist layout to a CheckListMainFragment so that a tap on titleText calls its
 * onSubmitClicked. The constructor maps the views into four slots, clears their lookup tags and
 * marks everything dirty. setPresenter sets a dirty bit and schedules a rebind. executeBindings
 * later reads and clears those bits under the object lock, then installs or removes the click
 * listener. One SubmitClickListener instance is reused across rebinds.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

/**
 * Routes titleText clicks to the presenter's onSubmitClicked.
 */
public class ChecklistBindingImpl extends ChecklistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 (root) and 1 (titleText) are found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // The chip group goes to slot 2 and the pager to slot 3, matching the array indexes the
        // private constructor reads.
        sViewsWithIds.put(R.id.checklist_chip_group, 2);
        sViewsWithIds.put(R.id.checklist_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private SubmitClickListener mPresenterOnSubmitClickedAndroidViewViewOnClickListener;

    public ChecklistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-element array, one element per slot, which the private
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChecklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this replaces the all-ones start value of
        // mDirtyFlags with 0x2 and schedules the first binding pass.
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
        // Only id 3 (presenter) is accepted. Any other id changes nothing and returns false, so
        // the caller knows the variable is not part of this layout.
        if (3 == variableId) {
            setPresenter((com.evtanor.mdsonlineandroid.ui.checkin.checklist.main.CheckListMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evtanor.mdsonlineandroid.ui.checkin.checklist.main.CheckListMainFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The OR keeps bits that are already pending: after invalidateAll (0x2) this gives
            // 0x3, and executeBindings tests both bits with one mask.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtanor.mdsonlineandroid.ui.checkin.checklist.main.CheckListMainFragment presenter = mPresenter;
        SubmitClickListener presenterOnSubmitClickedAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers a presenter change (0x1) and a full invalidation (0x2). When a previous
        // pass left the flags at 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                // read presenter::onSubmitClicked
                presenterOnSubmitClickedAndroidViewViewOnClickListener = (((mPresenterOnSubmitClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnSubmitClickedAndroidViewViewOnClickListener = new SubmitClickListener()) : mPresenterOnSubmitClickedAndroidViewViewOnClickListener).setValue(presenter));
            }
            // This also runs for a null presenter: the local stays null, so
            // setOnClickListener(null) removes any earlier handler from titleText.
            this.titleText.setOnClickListener(presenterOnSubmitClickedAndroidViewViewOnClickListener);
        }
    }
    // bit 0: presenter, bit 1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.checkin.checklist.main.CheckListMainFragment value;
        public SubmitClickListener setValue(com.evtanor.mdsonlineandroid.ui.checkin.checklist.main.CheckListMainFragment value) {
            this.value = value;
            // Returns null for a null value, so the caller installs no listener. In this class it
            // is only called with a non-null presenter, so onClick has a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClicked(arg0);
        }
    }
}
