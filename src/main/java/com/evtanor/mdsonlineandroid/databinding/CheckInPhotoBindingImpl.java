/*
 * Binds a PhotoFragment to the photo check-in layout by wiring the take-photo button to the
 * fragment's onNextClick and the delete-photo button to its onDoodleClick. The constructor looks
 * up six views, clears their lookup tags and marks everything dirty. setCheckListItem sets a dirty
 * bit and asks for a rebind; executeBindings later reads and clears the bits under the object's
 * lock and applies the listeners. Both listener objects are created once and reused, and only
 * their target fragment changes between passes.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo.PhotoFragment;

public class CheckInPhotoBindingImpl extends CheckInPhotoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array that mapBindings fills; slots 0 to 2 (root, take
        // button, delete button) are found through layout tags instead of ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_photo_type, 3);
        sViewsWithIds.put(R.id.photo_type_spinner, 4);
        sViewsWithIds.put(R.id.photoList, 5);
    }
    private OnTakePhotoClickListener mTakePhotoClickAndroidViewViewOnClickListener;
    private OnDeletePhotoClickListener mDeletePhotoClickAndroidViewViewOnClickListener;

    public CheckInPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the view array, slots 0 to 5, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CheckInPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (org.angmarch.views.NiceSpinner) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags used to find these views, so the tags are free once the references are
        // held.
        this.rootLayout.setTag(null);
        this.deletePhotoButton.setTag(null);
        this.takePhotoButton.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees every field set; it replaces the all-ones initial flags
        // with bit 1 only.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because bit 1 alone already matches both masks in
                // executeBindings: 0x2 & 0x3 is nonzero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a setter not yet applied, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 belongs to this layout; any other id returns false and changes
        // nothing.
        if (3 == variableId) {
            setCheckListItem((com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo.PhotoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckListItem(@Nullable com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo.PhotoFragment CheckListItem) {
        this.checkListItem = CheckListItem;
        synchronized(this) {
            // OR keeps bits already waiting, so several setter calls before the next pass merge
            // into one.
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
            // Reading and clearing in one locked block lets a setter that runs during this pass
            // set its bit for the next one instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnDeletePhotoClickListener checkListItemDoodleClickAndroidViewViewOnClickListener = null;
        OnTakePhotoClickListener checkListItemNextClickAndroidViewViewOnClickListener = null;
        com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo.PhotoFragment checkListItem = this.checkListItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment both locals stay null, so setOnClickListener below removes
                // the buttons' listeners.
                if (checkListItem != null) {
                    // read checkListItem::nextClick
                    if (mTakePhotoClickAndroidViewViewOnClickListener == null) {
                        mTakePhotoClickAndroidViewViewOnClickListener = new OnTakePhotoClickListener();
                    }
                    // setValue returns the listener itself for a non-null fragment, so one
                    // instance is reused across passes and only its target changes.
                    checkListItemNextClickAndroidViewViewOnClickListener = mTakePhotoClickAndroidViewViewOnClickListener.setValue(checkListItem);
                    // read checkListItem::doodleClick
                    if (mDeletePhotoClickAndroidViewViewOnClickListener == null) {
                        mDeletePhotoClickAndroidViewViewOnClickListener = new OnDeletePhotoClickListener();
                    }
                    checkListItemDoodleClickAndroidViewViewOnClickListener = mDeletePhotoClickAndroidViewViewOnClickListener.setValue(checkListItem);
                }
        }
        // Example: setCheckListItem sets bit 0, and 0x1 & 0x3 is nonzero, so both buttons get
        // listeners; a pass with no bits set leaves them untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.deletePhotoButton.setOnClickListener(checkListItemDoodleClickAndroidViewViewOnClickListener);
            this.takePhotoButton.setOnClickListener(checkListItemNextClickAndroidViewViewOnClickListener);
        }
    }
    public static class OnDeletePhotoClickListener implements android.view.View.OnClickListener{
        private PhotoFragment value;
        /**
         * Returning null for a null target lets the caller pass the result straight to
         * setOnClickListener to clear the listener.
         */
        public OnDeletePhotoClickListener setValue(PhotoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDoodleClick(arg0); 
        }
    }
    public static class OnTakePhotoClickListener implements android.view.View.OnClickListener{
        private PhotoFragment value;
        public OnTakePhotoClickListener setValue(PhotoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClick(arg0); 
        }
    }
    // bit 0: checkListItem, bit 1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
