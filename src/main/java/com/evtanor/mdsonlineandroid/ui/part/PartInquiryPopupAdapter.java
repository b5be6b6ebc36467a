/*
 * Binds each PartInquiryPopup in a list to a row view for an adapter-backed list. The constructor
 * stores the row layout, whether a subtitle is shown and how many decimals the quantity gets.
 * getView inflates the layout only when no recycled view is given, caches the row's child views in
 * a ViewHolder kept as the view's tag, and rewrites every field on each call so a reused row
 * carries no text from its previous item. The group header block is shown or hidden per item from
 * its group flag.
 */
package com.evtanor.mdsonlineandroid.ui.part;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.PartInquiryPopup;
import com.evtanor.mdsonlineandroid.util.CommonUtils;

import java.util.List;

public class PartInquiryPopupAdapter extends ArrayAdapter<PartInquiryPopup> {

    /**
     * Row layout inflated in getView; the same id is also handed to ArrayAdapter.
     */
    private int layoutId = 0;
    private boolean showSubTitle = false;
    /**
     * Decimal places passed to CommonUtils.formatDecimal for the quantity column.
     */
    private int quantityDecimals = 0;

    interface PopupItemListener{}

    /**
     * 显示用的view object
     */
    class ViewHolder {
        private TextView title;
        private TextView subTitle;
        private TextView value;
        private TextView groupTitle;
        private TextView groupSubTitle;
        /**
         * Container of the group title and subtitle; getView toggles its visibility rather than
         * that of the two texts.
         */
        private LinearLayout groupLayout;
    }

    /**
     *
     * @param context 上下文
     * @param textViewResourceId 行布局资源ID
     * @param objects 件注文一览 (Parts Inquiry)
     * @param showSubTitle 是否显示副标题
     * @param quantityDecimals 数量显示的小数位数
     * @param clickListener listener
     */
    public PartInquiryPopupAdapter(@NonNull Context context, int textViewResourceId,
                                   @NonNull List<PartInquiryPopup> objects, boolean showSubTitle,
                                   int quantityDecimals,
                                   @NonNull PopupItemListener clickListener) {
        //extends ArrayAdapter<PartInquiryPopup> 当前类继承了super class(parent class) ArrayAdapter的constructor
        super(context, textViewResourceId, objects);
        // 初始化各个变量
        layoutId = textViewResourceId;
        this.showSubTitle = showSubTitle;
        this.quantityDecimals = quantityDecimals;
    }

    /**
     *
     * @param position 对应list中的那一笔
     * @param convertView 是否是item是否需要生成 如果存在记录的话,下一次进入不在需要生成可以直接引用上一次的
     * @param parent 有关联的view
     * @return 该行的view
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PartInquiryPopup item = getItem(position);
        View view = null;
        ViewHolder holder = null;
        //如果是第一次进入convertView为空,需要生成通过ViewHolder记录
        if (convertView == null) {
            // 生成View
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            // A holder is built only for a newly inflated view, so the findViewById lookups run
            // once per row view, not once per bind.
            holder = new ViewHolder();
            //记录id
            holder.title = view.findViewById(R.id.txTitle);
            holder.subTitle = view.findViewById(R.id.txSubTitle);
            holder.value = view.findViewById(R.id.txValue);
            holder.groupTitle = view.findViewById(R.id.rep_group_item_Title);
            holder.groupSubTitle = view.findViewById(R.id.rep_group_item_SubTitle);
            holder.groupLayout = view.findViewById(R.id.rep_group_item);
            //ViewHolder与convertView绑定(可以用getTag获取)
            view.setTag(holder);
        } else {
            // A recycled view already carries its holder as tag; the cast holds because every view
            // this adapter returns was tagged when inflated here.
            view = convertView;
            //如果不是第一次进入,convertView不为空,通过convertView获取tag,直接获取上一次的数据
            holder = (ViewHolder) view.getTag();
        }

        //text view value
        holder.title.setText(item != null ? item.getColumn() : "");

        // Both branches set text and visibility because a recycled row may still be in the other
        // state.
        if(showSubTitle){
            holder.subTitle.setText(item != null ? item.getSubColumn() : "");
            holder.subTitle.setVisibility(View.VISIBLE);
        }else{
            holder.subTitle.setText("");
            holder.subTitle.setVisibility(View.GONE);
        }
        // A missing item yields 0 here, but the value column is then left blank instead of showing
        // a formatted zero.
        double quantity = item!=null?item.getQuantity():0;
        holder.value.setText(item==null? "" : CommonUtils.formatDecimal(quantity, quantityDecimals));

        // A group flag of 0 hides the header; any other value shows it. The group texts below are
        // set in both cases so a hidden header still holds this item's values.
        if (item.getShowGroup() == 0){
            holder.groupLayout.setVisibility(View.GONE);
        } else {
            holder.groupLayout.setVisibility(View.VISIBLE);
        }
        holder.groupTitle.setText(item != null ? item.getGroupCode() : "");
        holder.groupSubTitle.setText(item != null ? item.getGroupDesc() : "");

        return view;
    }
}
