/*
 * Renders PartInquiryReplacePopup rows with product code and part number as title, an optional
 * description, a whole-number quantity, an optional message line and a group header. Rows tagged
 * FROM_REPLACE_CODE may also show a replace icon whose clicks go to ReplaceClickListener. getView
 * follows the same inflate-once ViewHolder pattern as the popup adapter and rewrites each field on
 * every call. The icon appears only on replaceable rows that begin a group, detected by comparing
 * the group code with the previous item in adapter order, so rows of one group must be contiguous
 * in the list.
 */
package com.evtanor.mdsonlineandroid.ui.part;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.PartInquiryReplacePopup;
import com.evtanor.mdsonlineandroid.util.CommonUtils;

import java.util.List;

public class PartReplaceAdapter extends ArrayAdapter<PartInquiryReplacePopup> {

    private int layoutId = 0;
    private boolean showSubTitle = false;
    /**
     * Receives the item and its position when a visible replace icon is tapped; only rows whose
     * icon is made visible get a click handler.
     */
    private ReplaceClickListener replaceListener;

    interface ReplaceClickListener {
        void onReplaceClick(PartInquiryReplacePopup item, int position);
    }

    /**
     * 显示用的view object
     */
    class ViewHolder {
        private TextView title;
        private TextView subTitle;
        private TextView value;
        private TextView groupTitle;
        private TextView groupSubTitle;
        private LinearLayout groupLayout;

        /**
         * Stays null when the row layout has no iv_part_inquiry_replace view; getView then returns
         * before any icon logic.
         */
        private ImageView replaceIcon;
        private TextView message;
    }

    /**
     *
     * @param context 上下文
     * @param textViewResourceId 行布局资源ID
     * @param objects 件注文一览(Parts Inquiry)
     * @param showSubTitle 是否显示副标题
     * @param listener listener
     */
    public PartReplaceAdapter(@NonNull Context context, int textViewResourceId,
                              @NonNull List<PartInquiryReplacePopup> objects, boolean showSubTitle,
                              ReplaceClickListener listener) {
        //extends ArrayAdapter<PartInquiryReplacePopup> 当前类继承了super class(parent class) ArrayAdapter的constructor
        super(context, textViewResourceId, objects);
        // 初始化各个变量
        layoutId = textViewResourceId;
        this.showSubTitle = showSubTitle;
        this.replaceListener = listener;
    }

    /**
     *
     * @param position 对应list中的那一笔
     * @param convertView 是否是item是否需要生成 如果存在记录的话,下一次进入不在需要生成可以直接引用上一次的
     * @param parent 有关联的view
     * @return view
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PartInquiryReplacePopup item = getItem(position);
        View view;
        ViewHolder holder;
        //如果是第一次进入convertView为空,需要生成通过ViewHolder记录
        if (convertView == null) {
            // 生成View
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            holder = new ViewHolder();
            //记录id
            holder.title = view.findViewById(R.id.txTitle);
            holder.subTitle = view.findViewById(R.id.txSubTitle);
            holder.value = view.findViewById(R.id.txValue);
            holder.groupTitle = view.findViewById(R.id.rep_group_item_Title);
            holder.groupSubTitle = view.findViewById(R.id.rep_group_item_SubTitle);
            holder.groupLayout = view.findViewById(R.id.rep_group_item);
            holder.replaceIcon = view.findViewById(R.id.iv_part_inquiry_replace);
            holder.message = view.findViewById(R.id.txMessage);
            //ViewHolder与convertView绑定(可以用getTag获取)
            view.setTag(holder);
        } else {
            view = convertView;
            //如果不是第一次进入,convertView不为空,通过convertView获取tag,直接获取上一次的数据
            holder = (ViewHolder) view.getTag();
        }

        //text view value
        holder.title.setText(item != null ? item.getProductCode() + " " + item.getPartNumber() : "");

        if (showSubTitle) {
            holder.subTitle.setText(item != null ? item.getDescription() : "");
            holder.subTitle.setVisibility(View.VISIBLE);
        } else {
            holder.subTitle.setText("");
            holder.subTitle.setVisibility(View.GONE);
        }
        // The quantity becomes a string first and is then formatted with zero decimal places.
        String quantity = item != null ? String.valueOf(item.getQuantity()) : "";
        holder.value.setText(CommonUtils.formatDecimalString(quantity, 0));

        // A null or empty message hides the message line entirely, so it takes no space in the
        // row.
        if (TextUtils.isEmpty(item.getMessage())) {
            holder.message.setText("");
            holder.message.setVisibility(View.GONE);
        } else {
            holder.message.setText(item.getMessage());
            holder.message.setVisibility(View.VISIBLE);
        }

        if (item.getShowGroup()) {
            holder.groupLayout.setVisibility(View.VISIBLE);
        } else {
            holder.groupLayout.setVisibility(View.GONE);
        }
        holder.groupTitle.setText(item != null ? item.getGroupCode() : "");
        holder.groupSubTitle.setText(item != null ? item.getGroupDesc() : "");

        // Layouts without the icon end here, skipping the replace handling.
        if (holder.replaceIcon == null) {
            return view;
        }
        if ("FROM_REPLACE_CODE".equals(item.getTag())) {
            // The first row always begins a group, so only replaceability decides its icon.
            if (position == 0) {
                if (item.isReplaceable()) {
                    holder.replaceIcon.setVisibility(View.VISIBLE);
                    holder.replaceIcon.setOnClickListener(v -> replaceListener.onReplaceClick(item, position));
                } else {
                    // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                    holder.replaceIcon.setVisibility(View.INVISIBLE);
                }

            } else {

                // 只在每组的第一行显示替换图标
                boolean showLabel = false;
                // A row begins a new group when its group code is non-null and differs from the
                // previous row's; e.g. codes G1, G1, G2 mark positions 0 and 2. A null group code
                // never shows the icon after row 0.
                if (item.getGroupCode() != null && !item.getGroupCode().equals(getItem(position - 1).getGroupCode())) {
                    showLabel = true;
                }

                if (showLabel && item.isReplaceable()) {
                    holder.replaceIcon.setVisibility(View.VISIBLE);
                    holder.replaceIcon.setOnClickListener(v -> replaceListener.onReplaceClick(item, position));
                } else {
                    holder.replaceIcon.setVisibility(View.INVISIBLE);
                }
            }
        }

        return view;
    }
}
