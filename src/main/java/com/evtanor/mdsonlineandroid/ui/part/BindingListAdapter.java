/*
 * Generic RecyclerView adapter that inflates each row from a given layout with data binding, binds
 * the list element to the given binding variable id and shows the row's 1-based sequence number.
 * The list passed to the constructor is kept by reference, so addItem and removeItem change the
 * caller's list as well. A row's delete button hands its position to OnItemDeleteListener, which
 * decides whether to call removeItem. The row's quantity field writes the parsed input back into
 * its element, so rows built by this holder need PartInquiry elements and layouts with the delete,
 * sequence and quantity views.
 */
package com.evtanor.mdsonlineandroid.ui.part;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.PartInquiry;
import com.evtanor.mdsonlineandroid.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BindingListAdapter<E, T extends ViewDataBinding> extends RecyclerView.Adapter<BindingListAdapter.ItemViewHolder> {

    /**
     * Shared with whoever built the adapter; may be null, which getItemCount treats as empty.
     */
    private List<E> items;
    private int layoutId;
    private int variableId;
    private OnItemDeleteListener listener;


    public BindingListAdapter(List<E> items, int layoutId, int variableId, OnItemDeleteListener listener) {
        this.items = items;
        this.listener = listener;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }


    /**
     * Out-of-range positions are ignored; with no list at all, only a full refresh is requested.
     */
    public void removeItem(int position) {
        if (items == null) {
            notifyDataSetChanged();
            return;
        }
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
        // The rows after it move up one place, so their sequence numbers are rebound.
        notifyItemRangeChanged(position, items.size() - position);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Binds the element to the layout variable and applies it at once, so the row shows the
        // new element before it is drawn rather than a recycled row's old one.
        holder.getBinding().setVariable(variableId, items.get(position));
        holder.getBinding().executePendingBindings();
        // Sequence is 1-based: position 0 shows "1".
        holder.seqText.setText(String.format("%d", position + 1));
    }

    /**
     * A position of -1 appends, so with 3 items it inserts at index 3. Any other position must be
     * within 0..size, as List.add requires. Creates a list when none exists, which then is no
     * longer the caller's list.
     */
    public void addItem(E value, int position) {
        if (items == null) {
            items = new ArrayList<>();
        }

        if (position == -1) {
            position = items.size();
        }
        items.add(position, value);
        // Full refresh, so the sequence numbers of every row after the insertion point are rebound
        // too.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the configured layout without attaching it; RecyclerView attaches the row
        // itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        ItemViewHolder holder = new ItemViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    /**
     * Looks up its child views once per inflated row and wires their listeners, so the layout must
     * contain btnDelete, tv_partSeq and quantity.
     */
    public class ItemViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

        private T binding;
        EditText quantityField;
        ImageButton deleteButton;
        TextView seqText;
        public ItemViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.btnDelete);
            seqText = itemView.findViewById(R.id.tv_partSeq);
            // Reports the holder's current adapter position at click time, so it stays correct
            // after rows above it are removed.
            deleteButton.setOnClickListener(v -> listener.onItemDelete(getAdapterPosition()));

            quantityField = itemView.findViewById(R.id.quantity);
            quantityField.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the element at the row's current position and casts it, so the list
                    // must hold PartInquiry objects.
                    PartInquiry item = (PartInquiry) items.get(getAdapterPosition());
                    if (TextUtils.isEmpty(s.toString())) {
                        // An empty field counts as quantity 0; text that does not parse also falls
                        // back to 0, so "12" gives 12 and "abc" gives 0.
                        item.setQuantity(0);
                    } else {
                        item.setQuantity(CommonUtils.parseIntOrDefault(s.toString(), 0));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });
        }

        public T getBinding() {
            return binding;
        }

        public void setBinding(T binding) {
            this.binding = binding;
        }

    }

    /**
     * Implemented by the screen owning the list; the adapter itself never removes a row on a
     * delete click.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

}
