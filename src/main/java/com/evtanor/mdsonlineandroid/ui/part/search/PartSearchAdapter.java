/*
 * Shows DealerPart rows in a BaseQuickAdapter list and filters them by text. items holds the
 * source list the filter searches, while mData is what the list displays. The filter keeps parts
 * whose number or description matches the constraint through ContainsTextMatcher, replaces the
 * shown data with the matches, and tells the FilterListener when nothing matched. setItems must be
 * called when the source changes so later filtering searches the new list.
 */
package com.evtanor.mdsonlineandroid.ui.part.search;

import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.DealerPart;
import com.evtanor.mdsonlineandroid.ui.stocktaking.ContainsTextMatcher;
import com.evtanor.mdsonlineandroid.ui.stocktaking.TextMatcher;

import java.util.ArrayList;
import java.util.List;

public class PartSearchAdapter extends BaseQuickAdapter<DealerPart, BaseViewHolder> implements Filterable {

    /**
     * Source for filtering; publishResults replaces mData, not this list, so an empty constraint
     * brings every part back.
     */
    private List<DealerPart> items;
    private DealerFilter filter;
    private TextMatcher matcher;
    private FilterListener listener;

    public PartSearchAdapter(int layoutResId, @Nullable List<DealerPart> data) {
        super(layoutResId, data);
        this.items = data;
        matcher = new ContainsTextMatcher();
    }

    @Override
    protected void convert(BaseViewHolder helper, DealerPart item) {
        // A missing product code or part number prints as empty, e.g. null and "123" give " 123".
        helper.setText(R.id.part_capital_value, String.format("%s %s", item.getProductCode() == null?"":item.getProductCode(), item.getPartNumber() == null?"":item.getPartNumber()));
        helper.setText(R.id.part_description_value, item.getDescription());
        // Taps on tv_add reach the adapter's child-click listener rather than the row click
        // listener.
        helper.addOnClickListener(R.id.tv_add);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    void setItems(List<DealerPart> items) {
        this.items = items;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused for every later filter call.
        if (filter == null) {
            filter = new DealerFilter();
        }
        return filter;
    }

    private class DealerFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            List<DealerPart> list;
            // An empty or null constraint hands back the source list itself, not a copy.
            if (TextUtils.isEmpty(constraint)) {
                list = items;
            } else {
                list = new ArrayList<>();
                for (DealerPart part : items) {
                    // A part is kept if either its part number or its description matches.
                    if (matcher.matches(constraint, part.getPartNumber())
                            || matcher.matches(constraint, part.getDescription())) {
                        list.add(part);
                    }
                }
            }
            filterResults.values = list;
            filterResults.count = list.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Android's Filter calls publishResults on the UI thread after performFiltering runs
            // in the background, so the displayed data changes only here.
            mData = (List<DealerPart>) results.values;
            setNewData(mData);
            // An empty result calls the listener with an empty message, so setListener must have
            // been called before any filter can match nothing.
            if (mData.size() == 0) {
                listener.onFilterEmpty("");
            }
        }
    }

    public interface FilterListener {

        void onFilterEmpty(String message);
    }
}
