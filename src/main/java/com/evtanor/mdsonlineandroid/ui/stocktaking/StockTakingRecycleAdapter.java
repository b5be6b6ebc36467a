/*
 * Binds stock takings to list rows and filters them by a search query. The takings field holds the
 * unfiltered source, which setTakings replaces, while each filter result replaces only the
 * displayed data. Filtering always starts from that source, so widening a query restores rows that
 * a narrower query removed. Matching is delegated to ContainsTextMatcher.
 */
package com.evtanor.mdsonlineandroid.ui.stocktaking;

import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.StockTaking;

import java.util.ArrayList;
import java.util.List;

public class StockTakingRecycleAdapter extends BaseQuickAdapter<StockTaking, BaseViewHolder> implements Filterable {
    /**
     * Unfiltered source that performFiltering reads; the constructor uses the same list for the
     * displayed data.
     */
    private List<StockTaking> takings;
    private SearchFilter filter;
    private TextMatcher matcher;

    StockTakingRecycleAdapter(int layoutResId, @Nullable List<StockTaking> data) {
        super(layoutResId, data);
        this.takings = data;
        this.matcher = new ContainsTextMatcher();
    }

    @Override
    protected void convert(BaseViewHolder helper, StockTaking item) {
        helper.setText(R.id.tv_stock_taking_no_value,item.getStockTakingId());
        helper.setText(R.id.tv_product_code_value,item.getProductCode());
        helper.setText(R.id.tv_location_from_value,item.getLocationFrom());
        helper.setText(R.id.tv_create_date_value,item.getLocalCreatedDate());
        helper.setText(R.id.tv_modified_by_value,item.getModifiedBy());
        helper.setText(R.id.tv_not_counted_value,String.valueOf(item.getNotCountedPartsAmount()));
        helper.setText(R.id.tv_counted_value,String.valueOf(item.getCountedPartsAmount()));
        helper.setText(R.id.tv_part_lines_diff_value,String.valueOf(item.getDiffPartsAmount()));
        // A taking with 0 uncounted parts shows the confirmed icon; with, say, 3 uncounted it
        // shows the progress icon.
        helper.setImageResource(R.id.iv_counted,item.getNotCountedPartsAmount() == 0? R.drawable.ic_confirmed : R.drawable.ic_progress);
    }

    /**
     * Replaces both the source and the displayed rows, so the whole list shows and any current
     * query is not applied again.
     */
    void setTakings(List<StockTaking> takings){
        this.takings=takings;
        setNewData(takings);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchFilter();
        }
        return filter;
    }

    private class SearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            List<StockTaking> filteredList;
            if (TextUtils.isEmpty(constraint)) {
                // An empty query returns the source list itself rather than a copy, so the
                // displayed data and the source become the same object.
                filteredList = takings;
            } else {
                filteredList = new ArrayList<>();
                for (StockTaking taking : takings) {
                    // Case-insensitive substring match on location-from, id, or formatted created
                    // date; only the date check also tries the text with dashes removed, so digits
                    // typed without dashes still match across them.
                    if (matcher.matches(constraint, taking.getLocationFrom()) || matcher.matches(constraint,taking.getStockTakingId()) || matcher.matches(constraint,taking.getLocalCreatedDate(),true)) {
                        filteredList.add(taking);
                    }
                }
            }
            result.values = filteredList;
            result.count = filteredList.size();
            return result;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores a List of StockTaking in
            // values.
            mData = (List<StockTaking>) results.values;
            setNewData(mData);
        }
    }
}
