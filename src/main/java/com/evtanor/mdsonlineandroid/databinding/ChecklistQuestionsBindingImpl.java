/*
 * Binds a checklist layout to an AnswerFragment held in the item variable, and the one thing it
 * keeps current is the title text's click handler, which forwards to item.onNextClick. setItem
 * sets a bit in mDirtyFlags and invalidateAll sets another, and both ask for a rebind.
 * executeBindings then takes and clears those bits under the lock and reattaches a single cached
 * ChecklistClickListener. The constructor maps the inflated views into three slots and must end
 * with invalidateAll so that the first rebind runs with the full-rebind bit set.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;

public class ChecklistQuestionsBindingImpl extends CheckListFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps a view id to its slot in the bindings array. R.id.recycler_questions lands in slot
        // 2 and is cast to RecyclerView in the constructor, while slots 0 and 1 have no id entry.
        sViewsWithIds.put(R.id.recycler_questions, 2);
    }
    /**
     * Created in executeBindings on the first rebind with a non-null item, then pointed at each
     * later item through setValue.
     */
    private ChecklistClickListener checklistClickListener;

    public ChecklistQuestionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of three slots: the root, the title text and the id-listed
        // recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChecklistQuestionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root and title text were found through their layout tags, so those tags are reset to
        // null once the views are mapped.
        this.root.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Needed so the first executeBindings sees bit 0x2 and sets the title's click listener
        // even before any item is given.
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
        // Id 3 is the item variable. Any other id returns false so the caller knows this binding
        // did not take it, and a value of the wrong class fails at the cast.
        if (3 == variableId) {
            setItem((com.evtanor.mdsonlineandroid.ui.checkin.checklist.answer.AnswerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtanor.mdsonlineandroid.ui.checkin.checklist.answer.AnswerFragment Item) {
        this.item = Item;
        synchronized(this) {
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
        com.evtanor.mdsonlineandroid.ui.checkin.checklist.answer.AnswerFragment item = this.item;
        ChecklistClickListener itemOnNextClick = null;

        // Flags of 0x1 after setItem or 0x2 after invalidateAll both give a non-zero result when
        // masked with 0x3. A null item skips this block and leaves itemOnNextClick null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // reuse the cached listener instead of allocating one per rebind
            ChecklistClickListener checklistClickListener = this.checklistClickListener;
            if (checklistClickListener == null) {
                checklistClickListener = new ChecklistClickListener();
                this.checklistClickListener = checklistClickListener;
            }
            itemOnNextClick = checklistClickListener.setValue(item);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null here removes any earlier handler, so clearing the item leaves the title
            // without a click handler.
            this.titleText.setOnClickListener(itemOnNextClick);
        }
    }

    // Pending-rebind bits: 0x1 = variable changed, 0x2 = full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Adapts a click on the title to onNextClick of the AnswerFragment last given to setValue,
     * passing the clicked view along.
     */
    public static class ChecklistClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.checkin.checklist.answer.AnswerFragment value;
        public ChecklistClickListener setValue(com.evtanor.mdsonlineandroid.ui.checkin.checklist.answer.AnswerFragment value) {
            this.value = value;
            // Returns null for a null value, so the result can go straight to setOnClickListener
            // and clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClick(arg0); 
        }
    }
}
