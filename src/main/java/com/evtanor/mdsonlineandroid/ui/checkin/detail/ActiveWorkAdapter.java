/*
 * Binds a list of ActiveWork rows into a vertical timeline of cards for a RecyclerView. Each row's
 * onGoingType string (ORDER, QUOTATION or HISTORY) picks the icon, description, colours and what
 * the two labelled value columns show. The owner passes two click callbacks, which receive the
 * bound position and item. Data arrives through append, prepend and replace calls, and each one
 * triggers a full redraw. An isQuotationShown flag is raised while a quotation row is bound and
 * cleared by replace and prepend, so callers can ask whether a quotation has been bound since the
 * last reset.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.model.ActiveWork;

import java.util.List;

public class ActiveWorkAdapter extends RecyclerView.Adapter<ActiveWorkAdapter.ActiveWorkViewHolder> {

    /**
     * Fired from a row's check list icon, which is wired only for ORDER rows.
     */
    interface OnCheckListClickListener {
        void onCheckListClick(int position, ActiveWork activeWork);
    }

    /**
     * Fired from a row's view icon, which every non-null row wires whatever its type.
     */
    interface OnViewClickListener {
        void onViewClick(int position, ActiveWork activeWork);
    }

    class ActiveWorkViewHolder extends RecyclerView.ViewHolder {
        private View lineUpView;
        private View lineDownView;
        private TextView dateText;
        private ImageView onGoingTypeIcon;
        private TextView descriptionText;
        private TextView numberText;
        private TextView grossTotalText;
        private TextView mileageText;
        private TextView serviceText;
        private TextView createByText;
        private ImageView viewIcon;
        private ImageView checkListIcon;
        /**
         * Label views whose text depends on type: HISTORY rows relabel them to dealer and closed
         * date.
         */
        private TextView grossTotalTitle;
        private TextView createByTitle;

        ActiveWorkViewHolder(View itemView) {
            super(itemView);
            lineUpView = itemView.findViewById(R.id.line_up);
            lineDownView = itemView.findViewById(R.id.line_down);
            dateText = itemView.findViewById(R.id.date_value);
            onGoingTypeIcon = itemView.findViewById(R.id.on_going_type);
            descriptionText = itemView.findViewById(R.id.on_going_description);
            numberText = itemView.findViewById(R.id.on_going_number);
            grossTotalText = itemView.findViewById(R.id.gross_total_value);
            mileageText = itemView.findViewById(R.id.mileage_value);
            serviceText = itemView.findViewById(R.id.service_value);
            createByText = itemView.findViewById(R.id.create_by_value);
            viewIcon = itemView.findViewById(R.id.view);
            checkListIcon = itemView.findViewById(R.id.convert_or_check_list); // there are difference function for this icon;
            grossTotalTitle = itemView.findViewById(R.id.gross_total_title);
            createByTitle = itemView.findViewById(R.id.create_by_title);
        }
    }


    private List<ActiveWork> activeWorks;
    private CheckInVehicleActivity context;
    private OnViewClickListener onViewClickListener;
    private OnCheckListClickListener onCheckListClickListener;
    /**
     * Default MMKV store, read only in the constructor to get the decimal places option.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * True once any QUOTATION row has been bound; replaceActiveWorks and prependActiveWorks reset
     * it, appendActiveWorks does not.
     */
    private boolean isQuotationShown;
    private int numberOfDecimalPlaces;

    ActiveWorkAdapter(List<ActiveWork> activeWorks,
                      CheckInVehicleActivity context,
                      OnViewClickListener onViewClickListener,
                      OnCheckListClickListener onCheckListClickListener) {
        this.activeWorks = activeWorks;
        this.context = context;
        this.onViewClickListener = onViewClickListener;
        this.onCheckListClickListener = onCheckListClickListener;
        // Read once here, so later changes to the stored option are not seen; a missing key gives
        // 0 places, and a stored value that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        this.numberOfDecimalPlaces = Integer.valueOf(mmkv.decodeString("MASTER_SYSTEM_OPTION_VALUE_27", "0"));
        isQuotationShown = false;
    }

    @NonNull
    @Override
    public ActiveWorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_check_in_on_going_recycle_item, parent, false);
        return new ActiveWorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ActiveWorkViewHolder viewHolder, final int position) {
        // Timeline connectors: the first row hides its upper line and the last row hides its lower
        // line. With 3 items, row 0 hides up, row 2 hides down and row 1 shows both; a single item
        // hides both.
        viewHolder.lineUpView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        viewHolder.lineDownView.setVisibility(position == activeWorks.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        ActiveWork activeWork = activeWorks.get(position);

        // A null entry keeps the connector lines just set but leaves every other view as it was
        // last bound.
        if (activeWork == null) {
            return;
        }

        // The suffix comes from quotationOrOrderType: 0 gives " - P", 1 gives " - W" and any other
        // value gives " - O". HISTORY rows never use it.
        String typeValue = "";
        if (activeWorks.get(position).getQuotationOrOrderType() == 0) {
            typeValue = " - P";
        } else if (activeWorks.get(position).getQuotationOrOrderType() == 1) {
            typeValue = " - W";
        } else {
            typeValue = " - O";
        }

        // Switching on a null onGoingType throws NullPointerException. An unknown string reaches
        // default and leaves the type-specific views as they were last bound.
        switch (activeWorks.get(position).getOnGoingType()) {
            case "ORDER":
                viewHolder.onGoingTypeIcon.setImageResource(R.drawable.ic_on_going_active_order);
                String orderType = App.getInstance().getString(R.string.order_description) + typeValue;
                viewHolder.descriptionText.setText(orderType);
                viewHolder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.check_in_order));

                if (activeWorks.get(position).isHasChecklist()) {
                    viewHolder.checkListIcon.setImageResource(R.drawable.ic_check_list_has);
                } else {
                    viewHolder.checkListIcon.setImageResource(R.drawable.ic_check_list_no);
                }
                // The check list icon shows only for type 1, so an ORDER of type 0 reads "... - P"
                // with no icon. INVISIBLE keeps the icon's space, so the columns stay aligned.
                int checkListVisibility = (activeWorks.get(position).getQuotationOrOrderType() == 1) ? View.VISIBLE : View.INVISIBLE;
                viewHolder.checkListIcon.setVisibility(checkListVisibility);

                viewHolder.viewIcon.setVisibility(View.VISIBLE);
                viewHolder.grossTotalTitle.setText(R.string.gross_Total);
                viewHolder.createByTitle.setText(R.string.createdBy);
                viewHolder.grossTotalText.setText(CommonUtils.formatDecimalString(String.valueOf(activeWorks.get(position).getGrossTotal()), numberOfDecimalPlaces));
                viewHolder.createByText.setText(activeWorks.get(position).getCreatedBy());
                // The listener captures the position at bind time and looks the item up again when
                // clicked.
                viewHolder.checkListIcon.setOnClickListener(view -> {
                    onCheckListClickListener.onCheckListClick(position, activeWorks.get(position));
                });
                viewHolder.itemView.setTag(position);

                // Each branch sets the number colour because rows are recycled; without it, the
                // accent colour of a code-3 HISTORY row would carry over to an order row.
                viewHolder.numberText.setTextColor(ContextCompat.getColor(context, R.color.black));
                break;
            case "QUOTATION":
                viewHolder.onGoingTypeIcon.setImageResource(R.drawable.ic_on_going_quotation);
                String quotationDescription = App.getInstance().getString(R.string.quotation_description) + typeValue;
                viewHolder.descriptionText.setText(quotationDescription);
                viewHolder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.check_in_quotation));

                viewHolder.checkListIcon.setVisibility(View.INVISIBLE);
                viewHolder.viewIcon.setVisibility(View.VISIBLE);
                viewHolder.grossTotalTitle.setText(R.string.gross_Total);
                viewHolder.createByTitle.setText(R.string.createdBy);
                viewHolder.grossTotalText.setText(CommonUtils.formatDecimalString(String.valueOf(activeWorks.get(position).getGrossTotal()), numberOfDecimalPlaces));
                viewHolder.createByText.setText(activeWorks.get(position).getCreatedBy());
                // Raised only when this row is actually bound, so quotations that have not yet
                // scrolled into view do not count.
                isQuotationShown = true;
                viewHolder.itemView.setTag(position);
                viewHolder.numberText.setTextColor(ContextCompat.getColor(context, R.color.black));
                break;
            case "HISTORY":
                viewHolder.onGoingTypeIcon.setImageResource(R.drawable.ic_on_going_history);
                // check order code
                if (activeWorks.get(position).getOrderCode() == 3) {
                    // Order code 3 adds " - C" and colours both the description and the number
                    // with the accent colour. Other codes show the plain repair history text in
                    // dark grey.
                    String customerOrderType = App.getInstance().getString(R.string.repair_history) + " - C";
                    viewHolder.descriptionText.setText(customerOrderType);
                    viewHolder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.accentColor));

                    viewHolder.numberText.setTextColor(ContextCompat.getColor(context, R.color.accentColor));
                } else {
                    viewHolder.descriptionText.setText(R.string.repair_history);
                    viewHolder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.darkGrey));
                    viewHolder.numberText.setTextColor(ContextCompat.getColor(context, R.color.black));
                }

                viewHolder.checkListIcon.setVisibility(View.INVISIBLE);
                viewHolder.viewIcon.setVisibility(View.VISIBLE);
                // HISTORY rows reuse the gross total column for the dealer id and the created-by
                // column for the close date, shown as yyyy-MM-dd.
                viewHolder.grossTotalTitle.setText(R.string.dealer);
                viewHolder.grossTotalText.setText(activeWorks.get(position).getDealerId());
                viewHolder.createByTitle.setText(R.string.closed_date);
                viewHolder.createByText.setText(CommonUtils.convertDateFormat(activeWorks.get(position).getCloseDate(), "yyyy-MM-dd"));
                viewHolder.itemView.setTag(position);
            default:

                break;
        }

        // Set after the switch, so every non-null row, including unknown types, gets a view click
        // handler.
        viewHolder.viewIcon.setOnClickListener(view -> {
            onViewClickListener.onViewClick(position, activeWorks.get(position));
        });
        String defaultCreateDate = activeWorks.get(position).getCreateDate();
        viewHolder.dateText.setText(CommonUtils.convertDateFormat(defaultCreateDate, "yyyy-MM-dd"));
        viewHolder.numberText.setText(activeWorks.get(position).getOrderOrQuotationNumber());
        // Mileage always shows zero decimal places, whatever the configured option used for gross
        // totals.
        viewHolder.mileageText.setText(CommonUtils.formatDecimalString(activeWorks.get(position).getMileage(), 0));
        viewHolder.serviceText.setText(activeWorks.get(position).getServiceType());
    }

    /**
     * Adds to the current list object in place, which may be the list the owner passed in; the
     * quotation flag is kept.
     */
    void appendActiveWorks(List<ActiveWork> activeWorks) {
        this.activeWorks.addAll(activeWorks);
        notifyDataSetChanged();
    }

    boolean isQuotationShown() {
        return this.isQuotationShown;
    }

    /**
     * Keeps the caller's list by reference, so later appends change that list too. Clears the
     * quotation flag because every row will be rebound.
     */
    void replaceActiveWorks(List<ActiveWork> activeWorks) {
        this.activeWorks = activeWorks;
        this.isQuotationShown = false;
        notifyDataSetChanged();
    }

    /**
     * Inserts the new rows ahead of the current ones, so position 0 now holds the first new item,
     * and clears the quotation flag.
     */
    void prependActiveWorks(List<ActiveWork> activeWorks) {
        this.isQuotationShown = false;
        this.activeWorks.addAll(0, activeWorks);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return activeWorks.size();
    }
}
