/*
 * Binds the part inquiry result screen, whose only expression routes the action button's click to
 * PartInquiryResultActivity.onClickCreateQuotation. setActivity, or setVariable with id 3, stores
 * the activity, sets bit 0x1 in mDirtyFlags and requests a rebind; invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears those bits under the object's lock. If either bit is
 * set, it attaches a reused listener that forwards clicks to the activity.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

public class PartInquiryResultBinding2 extends PartInquiryResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar, toolbar and list take slots 2 to 4. Slot 0 is the root, and slot 1, the
        // action button, is not listed here; together they give the five slots mapped below.
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rv_inquiry_result_list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private PartInquiryResultBinding2.CreateQuotationClickListener mPartActivityOnClickCreateQuotationAndroidViewViewOnClickListener;

    public PartInquiryResultBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PartInquiryResultBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are passed by position and must follow the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        if (3 == variableId) {
            setActivity((com.evtanor.mdsonlineandroid.ui.part.PartInquiryResultActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtanor.mdsonlineandroid.ui.part.PartInquiryResultActivity Activity) {
        // The value is stored before the flag is set, so the pass triggered by the flag reads the
        // new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable accepts, so property observers and setVariable
        // agree.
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
            // Snapshot and clear under the lock: a setActivity call during the pass sets a fresh
            // bit that triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtanor.mdsonlineandroid.ui.part.PartInquiryResultActivity activity = mActivity;
        PartInquiryResultBinding2.CreateQuotationClickListener activityOnClickCreateQuotation = null;
        // Mask 0x3 covers both bits. After setActivity the flags are 0x1 and after invalidateAll
        // they are 0x2, and either gives a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {

                // read activity::onClickCreateQuotation
                if (activity != null) {
                    // Created once and reused for every later activity, so the button keeps a
                    // single listener object.
                    if(mPartActivityOnClickCreateQuotationAndroidViewViewOnClickListener == null) {
                        mPartActivityOnClickCreateQuotationAndroidViewViewOnClickListener = new CreateQuotationClickListener();
                    }
                    activityOnClickCreateQuotation = mPartActivityOnClickCreateQuotationAndroidViewViewOnClickListener.setValue(activity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity the local stays null, so this call removes any click handler.
            this.actionButton.setOnClickListener(activityOnClickCreateQuotation);
        }
    }
    // Listener Stub Implementations
    public static class CreateQuotationClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.part.PartInquiryResultActivity value;
        /**
         * Returns null for a null activity, which lets the caller pass the result straight to
         * setOnClickListener.
         */
        public CreateQuotationClickListener setValue(com.evtanor.mdsonlineandroid.ui.part.PartInquiryResultActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view on to the activity's create-quotation handler.
            this.value.onClickCreateQuotation(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
