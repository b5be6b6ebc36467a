/*
 * Lists order lines, each row showing the line type's display name, the payment code description,
 * the description and the hours. The edit and delete icons pass the row position to an
 * OrderLineListener supplied by the owner, and edit also passes that line's type. The editable
 * flag only sets the delete icon's tint, light grey when editable and grey otherwise.
 * setOrderLines replaces the list and redraws all rows, and getItem and getOrderLines read from
 * the current list.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.LineType;
import com.evtanor.mdsonlineandroid.data.model.OrderLine;

import java.util.List;

public class OrderLineAdapter extends RecyclerView.Adapter<OrderLineAdapter.OrderLineViewHolder> {

    private List<OrderLine> orderLines;
    private Context context;
    private OrderLineListener listener;
    private boolean editable;

    public OrderLineAdapter(List<OrderLine> orderLines, Context context, OrderLineListener listener) {
        this.orderLines = orderLines;
        this.context = context;
        this.listener = listener;
    }

    public List<OrderLine> getOrderLines() {
        return orderLines;
    }


    @Override
    public void onBindViewHolder(@NonNull OrderLineViewHolder holder, final int position) {
        holder.lineTypeText.setText(LineType.getDisplayNameByCode(orderLines.get(position).getLineType()));
        holder.paymentCodeText.setText(orderLines.get(position).getPaymentCodeDes());
        holder.descriptionText.setText(orderLines.get(position).getDescription());
        // Null hours show as an empty text; any other value goes to
        // CommonUtils.formatDecimalString as a string, with 2 as the second argument.
        holder.hoursText.setText(orderLines.get(position).getHours() == null ? "" : CommonUtils.formatDecimalString(Double.toString(orderLines.get(position).getHours()), 2));

        holder.editIcon.setClickable(true);
        // The position is captured at bind time, and the line type is read from the list when the
        // icon is tapped.
        holder.editIcon.setOnClickListener(v -> {
            listener.onItemEdit(position, getItem(position).getLineType());
        });

        holder.deleteIcon.setClickable(true);
        holder.deleteIcon.setOnClickListener(v -> {
            listener.onItemDelete(position);
        });

        int color = android.graphics.Color.GRAY;

        if (editable) {
            color = android.graphics.Color.LTGRAY;
        }

        holder.deleteIcon.setColorFilter(color);


    }

    public void setOrderLines(List<OrderLine> orderLines) {
        this.orderLines = orderLines;
        notifyDataSetChanged();
    }

    /**
     * Nothing is redrawn here, so rows take the new tint only when they are next bound, for
     * example after setOrderLines.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public OrderLine getItem(int position) {
        return orderLines.get(position);
    }

    @Override
    public int getItemCount() {
        return orderLines.size();
    }

    @NonNull
    @Override
    public OrderLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_create_order_orderline_item, parent, false);
        return new OrderLineViewHolder(view);
    }

    /**
     * Implemented by the owner, which receives the row position on delete and the position plus
     * the line type on edit.
     */
    interface OrderLineListener {
        void onItemDelete(int position);

        void onItemEdit(int position, int type);
    }

    /**
     * Caches the row's text views and its edit and delete icons so binding avoids repeated
     * lookups.
     */
    public class OrderLineViewHolder extends RecyclerView.ViewHolder {
        private TextView lineTypeText;
        private TextView descriptionText;
        private TextView paymentCodeText;
        private TextView hoursText;
        private ImageView editIcon;
        private ImageView deleteIcon;

        public OrderLineViewHolder(View itemView) {
            super(itemView);
            lineTypeText = itemView.findViewById(R.id.line_type);
            descriptionText = itemView.findViewById(R.id.description);
            paymentCodeText = itemView.findViewById(R.id.tv_payment_code);
            hoursText = itemView.findViewById(R.id.hours);
            editIcon = itemView.findViewById(R.id.edit);
            deleteIcon = itemView.findViewById(R.id.delete);

        }
    }
}
