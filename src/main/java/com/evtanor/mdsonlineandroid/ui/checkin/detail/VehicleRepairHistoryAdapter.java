/*
 * Feeds an expandable list with vehicle repair history: each group is one job, and its children
 * are that job's lines. Group and child rows reuse recycled views through holders kept in the view
 * tag. Each bind therefore sets every field, and blanks them when the job or line is null. Group
 * rows show the job and a one-line description. Child rows show the line type, a description built
 * from the line type, the payment code and the quantity or hours. IDs are plain positions.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.detail;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.LineType;
import com.evtanor.mdsonlineandroid.data.model.VehicleRepairHistoryJobLines;
import com.evtanor.mdsonlineandroid.data.model.VehicleRepairHistoryLine;

import java.util.List;

public class VehicleRepairHistoryAdapter extends BaseExpandableListAdapter {

    /**
     * Groups in display order, kept by reference rather than copied.
     */
    private List<VehicleRepairHistoryJobLines> jobs;

    VehicleRepairHistoryAdapter(List<VehicleRepairHistoryJobLines> jobs){
        this.jobs=jobs;
    }


    /**
     * Returns the line object itself; getChildView reads the same element directly, not through
     * this method.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return jobs.get(groupPosition).getLines().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("SetTextI18n")
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        VehicleRepairHistoryAdapter.LineViewHolder lineViewHolder;

        // A null convertView means there is no recycled row, so one is inflated and given a new
        // holder as its tag. Otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView =  inflater.inflate(R.layout.popup_vehicle_repair_history_list_item, parent, false);
            lineViewHolder = new VehicleRepairHistoryAdapter.LineViewHolder(convertView);
            convertView.setTag(lineViewHolder);
        } else {
            lineViewHolder = (VehicleRepairHistoryAdapter.LineViewHolder) convertView.getTag();
        }
        final VehicleRepairHistoryLine line = jobs.get(groupPosition).getLines().get(childPosition);
        if(line!=null){
            // Joins the type number and its text with a hyphen; for example, type 3 with text X
            // shows "3-X".
            lineViewHolder.lineTypeView.setText(String.format("%s-%s",line.getLineType(),line.getLineTypeText()));
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.setLength(0);
            // Part lines get "productCode-partNumber : " before the description. DAT, VST and
            // STRAIGHT lines get "laborId:" only when the labor id is non-empty, and any other
            // type shows the description alone. For example, product code A, part number 123 and
            // description Filter give "A-123 : Filter".
            if (LineType.PART.getCode() == line.getLineType().intValue()) {
                stringBuffer.append(line.getProductCode());
                stringBuffer.append("-");
                stringBuffer.append(line.getPartNumber());
                stringBuffer.append(" : ");
            } else {
                stringBuffer.setLength(0);
                if(LineType.DAT.getCode() == line.getLineType().intValue()
                        || LineType.VST.getCode() == line.getLineType().intValue()
                        || LineType.STRAIGHT.getCode() == line.getLineType().intValue()){
                    String laborId = TextUtils.isEmpty(line.getLaborId()) ? "" : line.getLaborId() + ":";
                    stringBuffer.append(laborId);
                }
            }
            stringBuffer.append(line.getDescription());

            lineViewHolder.descriptionView.setText(stringBuffer);
            // Concatenating with an empty string converts the payment code to text, whatever its
            // type.
            lineViewHolder.paymentCodeView.setText(""+line.getPaymentCode());
            // Quantity or hours, formatted to two decimals.
            lineViewHolder.quantityView.setText(CommonUtils.formatDecimalString(line.getQuantityOrHours(), 2));

        }else {
            // Every field is blanked so a recycled row does not keep a previous line's values.
            lineViewHolder.lineTypeView.setText("");
            lineViewHolder.descriptionView.setText("");
            lineViewHolder.paymentCodeView.setText("");
            lineViewHolder.quantityView.setText("");

        }
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // A job whose lines list is null counts as having no children, so it expands to nothing.
        return jobs.get(groupPosition).getLines() == null?0:jobs.get(groupPosition).getLines().size();

    }

    public Object getGroup(int groupPosition) {
        return jobs.get(groupPosition);
    }

    public int getGroupCount() {
        return jobs.size();

    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("SetTextI18n")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        VehicleRepairHistoryAdapter.GroupViewHolder groupViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.activity_quotation_lines_list_group, parent, false);
            groupViewHolder = new VehicleRepairHistoryAdapter.GroupViewHolder();
            groupViewHolder.groupTitle = convertView.findViewById(R.id.tv_group);
            groupViewHolder.groupDescription = convertView.findViewById(R.id.tv_group_dsc);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (VehicleRepairHistoryAdapter.GroupViewHolder) convertView.getTag();
        }
        // With a job, the title is the job's toString. A " - " separator is added only when
        // description text follows. Without a job, both views are cleared and hidden.
        if(jobs.get(groupPosition).getJob()!=null) {
            // A null description is treated as empty.
            String jobDescription =jobs.get(groupPosition).getJob().getDescription()==null?"":jobs.get(groupPosition).getJob().getDescription();
            if("".equals(jobDescription)){
                groupViewHolder.groupTitle.setText(jobs.get(groupPosition).getJob().toString());
            }else {
                groupViewHolder.groupTitle.setText(jobs.get(groupPosition).getJob().toString()+" - ");
            }
            // Carriage returns and line feeds become spaces, so the description stays on one line.
            groupViewHolder.groupDescription.setText(jobDescription.replace("\r", " ").replace("\n", " "));
            groupViewHolder.groupTitle.setVisibility(View.VISIBLE);
            groupViewHolder.groupDescription.setVisibility(View.VISIBLE);
        }else {
            groupViewHolder.groupTitle.setText("");
            groupViewHolder.groupDescription.setText("");
            groupViewHolder.groupTitle.setVisibility(View.GONE);
            groupViewHolder.groupDescription.setVisibility(View.GONE);

        }
        return convertView;
    }

    class GroupViewHolder {
        TextView groupTitle;
        TextView groupDescription;
    }
    /**
     * Group and child IDs are their positions, so an ID stays tied to an item only while the jobs
     * list keeps its order.
     */
    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds a child row's four text views, looked up once when the row is inflated.
     */
    class LineViewHolder {
        private TextView lineTypeView;
        private TextView paymentCodeView;
        private TextView quantityView;
        private TextView descriptionView;

        public LineViewHolder(View view) {
            lineTypeView = view.findViewById(R.id.line_type_value);
            paymentCodeView = view.findViewById(R.id.pav_cd_value);
            quantityView = view.findViewById(R.id.qty_hr_value);
            descriptionView = view.findViewById(R.id.prod_or_id_or_desc_value);
        }
    }
}
