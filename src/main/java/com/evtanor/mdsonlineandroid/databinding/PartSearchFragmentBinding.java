/*
 * Binds the part search layout. The constructor maps eleven view slots, casts them into
 * PartSearchBinding's fields and schedules a first pass. No view is bound to a variable, so the
 * dirty-flag cycle only records whether a pass is pending: invalidateAll sets 0x2, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

public class PartSearchFragmentBinding extends PartSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 come from these ids. Slot 0, the root ConstraintLayout, has no entry and
        // is found by its tag. The highest slot, 10, is why the array size is 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_part_search, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.iv_part_inquiry_search, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.iv_speech_fuzzy_parts_search, 5);
        sViewsWithIds.put(R.id.imgBtn_search, 6);
        sViewsWithIds.put(R.id.cl_search_result, 7);
        sViewsWithIds.put(R.id.view_search_decoration, 8);
        sViewsWithIds.put(R.id.pb_search, 9);
        sViewsWithIds.put(R.id.part_list, 10);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PartSearchFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PartSearchFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.evtanor.mdsonlineandroid.ui.view.ClearEditText) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Only the root was found by tag, so only its tag is cleared before root is tagged with
        // this binding.
        this.rootLayout.setTag(null);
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

    /**
     * Id 7 is the only accepted variable. Its value is cast to PartSearchViewModel, so any other
     * type under that id throws ClassCastException, and other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.evtanor.mdsonlineandroid.ui.part.search.PartSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps nothing and requests no rebind, so passing a view model has no effect on this layout.
     */
    @Override
    public void setViewModel(@Nullable com.evtanor.mdsonlineandroid.ui.part.search.PartSearchViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so the pass only clears the flags. hasPendingBindings then returns false
     * until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


}
