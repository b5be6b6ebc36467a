/*
 * Binds the dealer layout to a DealerActivity: the view in slot 1, held as backButton, gets a
 * click listener that calls the activity's onClickDealer. The constructor maps six slots, clears
 * the lookup tags of the bound views and starts a full rebind. setDealerActivity sets a dirty bit
 * and schedules a rebind. executeBindings reads and clears the bits under the lock, then sets or
 * removes that listener.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.dealer.DealerActivity;

/**
 * Binds the dealer screen. The activity supplies the click handler of the confirm button.
 */
public class DealerBindingImpl extends DealerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 are found by id and slots 0 and 1 by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // The four ids fill slots 2 to 5. The private constructor reads them as the background
        // image, toolbar, dealer box and dealer input.
        sViewsWithIds.put(R.id.dealer_background, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.dealer_box, 4);
        sViewsWithIds.put(R.id.dealer, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private OnClickDealerListener mDealerActivityOnClickDealerAndroidViewViewOnClickListener;

    public DealerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the tagged backButton and the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DealerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.AutoCompleteTextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set the flags to all ones before this body runs. This
        // replaces them with 0x2, so the first pass binds the listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the dealerActivity variable. Any other id returns false and changes nothing.
        if (3 == variableId) {
            setDealerActivity((com.evtanor.mdsonlineandroid.ui.dealer.DealerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDealerActivity(@Nullable DealerActivity DealerActivity) {
        this.mDealerActivity = DealerActivity;
        synchronized(this) {
            // The OR with 0x1 keeps any pending 0x2, giving 0x3 after an invalidation.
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
        com.evtanor.mdsonlineandroid.ui.dealer.DealerActivity dealerActivity = mDealerActivity;
        OnClickDealerListener dealerActivityOnClickDealerAndroidViewViewOnClickListener = null;

        // Example: flags of 0x1 after setDealerActivity give 0x1 & 0x3 = 1, so the listener is
        // rebuilt. Flags of 0 give 0, and the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dealerActivity != null) {
                    // read dealerActivity::onClickDealer
                    if (mDealerActivityOnClickDealerAndroidViewViewOnClickListener == null) {
                        mDealerActivityOnClickDealerAndroidViewViewOnClickListener = new OnClickDealerListener();
                    }
                    dealerActivityOnClickDealerAndroidViewViewOnClickListener = mDealerActivityOnClickDealerAndroidViewViewOnClickListener.setValue(dealerActivity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity the local is still null, so this clears any earlier handler on
            // backButton.
            this.backButton.setOnClickListener(dealerActivityOnClickDealerAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickDealerListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.dealer.DealerActivity value;
        public OnClickDealerListener setValue(com.evtanor.mdsonlineandroid.ui.dealer.DealerActivity value) {
            this.value = value;
            // A null value means a null listener. In this class it is only called with a non-null
            // activity, so onClick always has a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDealer(arg0); 
        }
    }
    // bit 0: dealerActivity, bit 1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
