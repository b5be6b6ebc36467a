/*
 * Binds stock-taking part lines to rows, highlights one checked row, and filters lines by
 * location, part number or description. Quantities are formatted with a per-unit precision read
 * from MMKV storage. Filtering reads the lines field, which setLines replaces; each filter result
 * is sorted, the checked position is reset to the first row, and the LineListener receives that
 * first line, or onLinesEmpty when nothing matches. Callers move the highlight through
 * setCheckedPosition, which takes effect when rows are next bound.
 */
package com.evtanor.mdsonlineandroid.ui.stocktaking.line;

import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.model.StockTakingLine;
import com.evtanor.mdsonlineandroid.ui.stocktaking.ContainsTextMatcher;
import com.evtanor.mdsonlineandroid.ui.stocktaking.TextMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StockTakingLineRecycleAdapter extends BaseQuickAdapter<StockTakingLine, BaseViewHolder> implements Filterable {
    /**
     * Called from publishResults after every filter run, so the owner learns which line is
     * selected or that the result is empty.
     */
    interface LineListener{
         void onLinesEmpty();

         void onLineSelected(StockTakingLine stockTakingLine);
    }
    MMKV storage = MMKV.defaultMMKV();
    private List<StockTakingLine> lines;
    /**
     * Adapter position of the highlighted row; it starts at 0, so the first row is highlighted
     * until changed.
     */
    private int checkedPosition;
    private LineSearchFilter filter;
    private TextMatcher matcher;
    private LineListener listener;

    int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Only stores the position; rows keep their old background until the caller makes them rebind.
     */
    void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    StockTakingLineRecycleAdapter(int layoutResId, @Nullable List<StockTakingLine> data,LineListener listener) {
        super(layoutResId, data);
        this.lines = data;
        this.matcher = new ContainsTextMatcher();
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockTakingLine item) {
        // Precision is looked up by unit code and falls back to -9999 when nothing is stored; the
        // value goes to formatDecimalString unchanged.
        int decimalDigits = storage.decodeInt("MASTER_PRECISION_BY_UNIT_CODE_"+item.getUnitCode(),-9999);
        helper.setText(R.id.tv_stock_line_product_code,item.getProductCode());
        helper.setText(R.id.tv_stock_line_part_num_value, item.getPartNumber());
        helper.setText(R.id.tv_stock_line_desc_value,item.getDescription());
        helper.setText(R.id.tv_stock_line_location_value,item.getLocation());
        helper.setText(R.id.tv_stock_line_sys_qty_value, CommonUtils.formatDecimalString(item.getSystemQuantity(),decimalDigits));
        helper.setText(R.id.tv_stock_line_counted_qty_value, CommonUtils.formatDecimalString(item.getCountedQuantity(),decimalDigits));
        if(item.isStockTransacted()){
            helper.setVisible(R.id.iv_stock_line_transaction,true);
        }else {
            helper.setVisible(R.id.iv_stock_line_transaction,false);
        }
        // A null or empty diff blanks the text and hides the state icon. Otherwise it must parse
        // as a number: a numeric zero shows "0" with the equal icon whatever its format, for
        // example "0.000" shows "0"; a negative value shows the down arrow and a positive one the
        // up arrow.
        if(!TextUtils.isEmpty( item.getDiff())){
            int diffState;
            if(Double.parseDouble(item.getDiff()) == 0){
                helper.setText(R.id.tv_stock_line_diff_value,"0");
                diffState= R.drawable.ic_equal;
                helper.setVisible(R.id.tv_stock_line_state,true);
            }
            else{
                helper.setText(R.id.tv_stock_line_diff_value, CommonUtils.formatDecimalString(item.getDiff(),decimalDigits));
                diffState = Double.valueOf(item.getDiff())<0?R.drawable.ic_arrow_down2:R.drawable.ic_arrow_up2;
                helper.setVisible(R.id.tv_stock_line_state,true);
            }

            helper.setImageResource(R.id.tv_stock_line_state, diffState);
        }else{
            helper.setText(R.id.tv_stock_line_diff_value,"");
            helper.setVisible(R.id.tv_stock_line_state,false);
        }
        int position = getCheckedPosition();
        // The highlight compares the stored checked position with this holder's adapter position,
        // so only one row gets the checked background.
        boolean isChecked = position == helper.getAdapterPosition();
        if (isChecked) {
            helper.getView(R.id.cdv_query_vehicle_item).setBackground(ContextCompat.getDrawable(App.getInstance()  , R.drawable.shape_stock_line_checked_background));
        } else {
            helper.getView(R.id.cdv_query_vehicle_item).setBackground(ContextCompat.getDrawable(App.getInstance() , R.drawable.shape_stock_line_unchecked_background));
        }
    }

    /**
     * Changes only the filter source; the displayed rows stay as they are until the filter runs
     * again.
     */
    void setLines(List<StockTakingLine> lines){
        this.lines =lines;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new LineSearchFilter();
        }
        return filter;
    }

    private class LineSearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            List<StockTakingLine> filteredList;
            if (TextUtils.isEmpty(constraint)) {
                // An empty query hands back the source list itself, so the sort in publishResults
                // also reorders the source.
                filteredList = lines;
            } else {
                filteredList = new ArrayList<>();
                for (StockTakingLine line : lines) {
                    // Case-insensitive substring match on location, part number or description,
                    // without the dash-stripped variant used for dates.
                    if (matcher.matches(constraint, line.getLocation()) || matcher.matches(constraint,line.getPartNumber()) || matcher.matches(constraint,line.getDescription())) {
                        filteredList.add(line);
                    }
                }
            }
            result.values = filteredList;
            result.count = filteredList.size();
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mData = (List<StockTakingLine>) results.values;
            // Reset before setNewData so the rebind highlights the first row of the new result.
            checkedPosition=0;
            // Sorts in place by StockTakingLine's natural order; with an empty query this also
            // reorders the lines field.
            Collections.sort(mData);
            setNewData(mData);
            // The first row is reported as selected after the data is set, keeping the listener in
            // step with the highlighted row.
            if(mData.size()>0){
                listener.onLineSelected(mData.get(0));
            }else {
                listener.onLinesEmpty();
            }
        }
    }
}
