/*
 * Binds a quotation's lines into a two-level expandable list, with one group per JobLine under a
 * job header and one child row per GeneralLine. Each child bind reads its line fresh from the
 * shared jobLines list. It picks colours and button visibility from the line type, the promotional
 * flag and the adapter's editable value, and formats numbers with precisions read from MMKV.
 * enterEditMode swaps in an add/subtract quantity editor and a discount field. Focus changes on
 * those write the new values straight into the line objects and record them in changedLines by
 * line id, which the caller reads through getChangedLines. Delete taps and job-edit taps leave
 * through the two listener interfaces.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.modify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.LineType;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.model.ChangeGeneralLine;
import com.evtanor.mdsonlineandroid.data.model.GeneralLine;
import com.evtanor.mdsonlineandroid.data.model.JobLine;
import com.evtanor.smartview.AddSubtractView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuotationLinesAdapter extends BaseExpandableListAdapter {
    /**
     * Read on every child bind for the sales-price decimal count and the per-unit quantity
     * precision, so changed settings show on the next rebind.
     */
    MMKV mmkv = MMKV.defaultMMKV();
    private Context context;
    private List<JobLine> jobLines;
    /**
     * 0 shows the delete and edit buttons on ordinary lines and the job description edit icon; any
     * other value hides them on every row.
     */
    private int editable;
    /**
     * Pending batch edits keyed by line id, so editing the same line twice keeps only the latest
     * quantity and discount pair. Only enterEditMode clears it, so it still holds the batch after
     * exitEditMode.
     */
    private Map<Long, ChangeGeneralLine> changedLines;
    private GroupEditListener groupEditListener;
    private LineDeleteListener lineDeleteListener;
    // 0: read-only display, 1: batch edit of quantity and discount
    private int editMode;

    /**
     * The list is held, not copied: batch edits change the GeneralLine objects inside it.
     */
    QuotationLinesAdapter(Context context, List<JobLine> jobLines, int editable) {
        this.context = context;
        this.jobLines = jobLines;
        this.editable = editable;
        changedLines = new HashMap<>();
    }

    public Map<Long, ChangeGeneralLine> getChangedLines() {
        return changedLines;
    }

    public void setGroupEditListener(GroupEditListener groupEditListener) {
        this.groupEditListener = groupEditListener;
    }

    public void setLineDeleteListener(LineDeleteListener lineDeleteListener) {
        this.lineDeleteListener = lineDeleteListener;
    }

    public int getEditMode() {
        return editMode;
    }

    public void enterEditMode() {
        // Each batch starts from an empty map, so edits from an earlier batch are not reported
        // again.
        changedLines.clear();
        editMode = 1;
        // Rebinds every visible row so each one swaps between read-only texts and editors.
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        editMode = 0;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return jobLines.get(groupPosition).getLines().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group, not line ids, so the same id repeats across groups.
        return childPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Final copy of the holder so the anonymous quantity listener below can read the editor's
        // current number.
        final ViewHolder boundHolder;
        ViewHolder holder;
        View itemView;
        // A new row is inflated, its views are looked up once and the holder is kept in the tag; a
        // recycled row reuses that holder, so every field below must be reset on each bind.
        if (convertView == null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_quotation_lines_list_child, parent, false);
            holder = new ViewHolder();
            holder.descriptionText = itemView.findViewById(R.id.line_desc_num);
            holder.typeText = itemView.findViewById(R.id.line_type_num);
            holder.paymentCodeText = itemView.findViewById(R.id.pc_num);
            holder.quantityText = itemView.findViewById(R.id.qty_num);
            holder.priceText = itemView.findViewById(R.id.price_num);
            holder.discountText = itemView.findViewById(R.id.disc_num);
            holder.vatText = itemView.findViewById(R.id.vat_num);
            holder.totalText = itemView.findViewById(R.id.total_num);
            holder.deleteButton = itemView.findViewById(R.id.imgBtn_quotation_lines_delete);
            holder.deleteHideButton = itemView.findViewById(R.id.imgBtn_quotation_lines_delete_hide);
            holder.editButton = itemView.findViewById(R.id.imgBtn_quotation_lines_edit);
            holder.editHideButton = itemView.findViewById(R.id.imgBtn_quotation_lines_edit_hide);
            holder.quantityEditor = itemView.findViewById(R.id.tv_add_sub);
            holder.discountLayout = itemView.findViewById(R.id.ll_disc_num);
            holder.discountEdit = itemView.findViewById(R.id.et_batch_disc_num);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ViewHolder) itemView.getTag();
        }
        boundHolder = holder;
        // Listeners are set on every bind, replacing those from the row's previous position,
        // because the captured group and child positions must match the line now shown. The
        // quantity is recorded when the callback reports hasFocus true, together with the line's
        // current discount; a Double of 3.0 is stored as the text "3.0".
        holder.quantityEditor.setOnEditTextFocusChangeListener(new AddSubtractView.OnEditTextFocusChangeListener() {
            @Override
            public void onEditTextFocusChange(Double newValue, boolean hasFocus) {
                if (hasFocus) {
                    jobLines.get(groupPosition).getLines().get(childPosition).setQuantity(newValue + "");
                    ChangeGeneralLine changeGeneralLine = new ChangeGeneralLine(groupPosition, childPosition, newValue + "", jobLines.get(groupPosition).getLines().get(childPosition).getDiscountPercentage());
                    changedLines.put(jobLines.get(groupPosition).getLines().get(childPosition).getId(), changeGeneralLine);
                    Log.e("U---true", "groupPosition: " + groupPosition + " childPosition: " + childPosition + " change: " + boundHolder.quantityEditor.getNumber());
                }
            }
        });
        // The discount is recorded when the field loses focus, taking its text as typed with the
        // line's current quantity; nothing is parsed here, so an empty field stores an empty
        // discount.
        holder.discountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    GeneralLine line = jobLines.get(groupPosition).getLines().get(childPosition);
                    line.setDiscountPercentage(((EditText) view).getText().toString());
                    ChangeGeneralLine changeGeneralLine = new ChangeGeneralLine(groupPosition, childPosition, jobLines.get(groupPosition).getLines().get(childPosition).getQuantity(), ((EditText) view).getText().toString());
                    changedLines.put(jobLines.get(groupPosition).getLines().get(childPosition).getId(), changeGeneralLine);
                    Log.e("TTT---false", "groupPosition: " + groupPosition + " childPosition: " + childPosition + " change: " + ((EditText) view).getText());
                }
            }
        });
        // First pass at the mode's visibility; the block after the quantity is set decides which
        // rows actually get the quantity editor.
        if (editMode == 0) {
            holder.discountLayout.setVisibility(View.GONE);
            holder.quantityEditor.setVisibility(View.GONE);
            holder.quantityText.setVisibility(View.VISIBLE);
            holder.discountText.setVisibility(View.VISIBLE);
        } else if (editMode == 1) {
            holder.quantityText.setVisibility(View.GONE);
            holder.discountText.setVisibility(View.GONE);
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.quantityEditor.setVisibility(View.VISIBLE);
        }
        String lineType = jobLines.get(groupPosition).getLines().get(childPosition).getLineType().getDescription();
        String packageLineId = jobLines.get(groupPosition).getLines().get(childPosition).getPackageLineId();
        String lineTypeDescription = jobLines.get(groupPosition).getLines().get(childPosition).getLineType().getDescription();
        // A missing promotional flag counts as 0; any other non-numeric text makes Integer.valueOf
        // throw NumberFormatException.
        Integer promotionalPackage = Integer.valueOf((jobLines.get(groupPosition).getLines().get(childPosition).getPromotionalPackage() == null) ? "0" : (jobLines.get(groupPosition).getLines().get(childPosition)).getPromotionalPackage());

        // Every branch sets all ten text colours and all four button visibilities, since a
        // recycled row would otherwise keep the previous line's look. With editable 0, a
        // promotional flag of 1 greys the row and hides delete and edit. Commercial Package lines
        // without the flag and Travel lines stay black but also hide them. All other lines are
        // black with delete and edit shown.
        if (editable == 0) {
            if (promotionalPackage == 1 || ("Commercial Package".equals(lineType) && promotionalPackage == 1)) {
                holder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.paymentCodeText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.quantityText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.quantityEditor.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.discountText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.discountEdit.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.vatText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.totalText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.deleteButton.setVisibility(View.GONE);
                holder.deleteHideButton.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.GONE);
                holder.editHideButton.setVisibility(View.VISIBLE);
            } else if (("Commercial Package".equals(lineType) && promotionalPackage != 1) || "Travel".equals(lineType)) {
                holder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.paymentCodeText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.quantityText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.quantityEditor.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.discountText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.discountEdit.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.vatText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.totalText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.deleteButton.setVisibility(View.GONE);
                holder.deleteHideButton.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.GONE);
                holder.editHideButton.setVisibility(View.VISIBLE);
            } else {
                holder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.paymentCodeText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.quantityText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.quantityEditor.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.discountText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.discountEdit.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.vatText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.totalText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteHideButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
                holder.editHideButton.setVisibility(View.GONE);
            }
        } else {
            // When not editable, only the promotional flag changes the colour, and delete and edit
            // are hidden on every line.
            if (promotionalPackage == 1 || ("Commercial Package".equals(lineType) && promotionalPackage == 1)) {
                holder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.paymentCodeText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.quantityText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.quantityEditor.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.discountText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.discountEdit.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.vatText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.totalText.setTextColor(ContextCompat.getColor(context, R.color.accentColorSemiTransparent));
                holder.deleteButton.setVisibility(View.GONE);
                holder.deleteHideButton.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.GONE);
                holder.editHideButton.setVisibility(View.VISIBLE);
            } else {
                holder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.paymentCodeText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.quantityText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.quantityEditor.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.discountText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.discountEdit.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.vatText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.totalText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.deleteButton.setVisibility(View.GONE);
                holder.deleteHideButton.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.GONE);
                holder.editHideButton.setVisibility(View.VISIBLE);
            }
        }
        long id = jobLines.get(groupPosition).getLines().get(childPosition).getId();
        int lineTypeId = jobLines.get(groupPosition).getLines().get(childPosition).getLineType().getId();
        // Decimal places for price, discount, VAT and total; an absent option gives "0", and a
        // non-numeric stored value would throw here.
        int decimalCountSalesPrice = Integer.valueOf(mmkv.decodeString("MASTER_SYSTEM_OPTION_VALUE_27", "0"));
        holder.descriptionText.setText(jobLines.get(groupPosition).getLines().get(childPosition).getDescription());
        holder.typeText.setText(jobLines.get(groupPosition).getLines().get(childPosition).getLineType().getId() + " " + lineTypeDescription);
        String paymentCodeText = jobLines.get(groupPosition).getLines().get(childPosition).getPaymentCodeId() == null ? "" : jobLines.get(groupPosition).getLines().get(childPosition).getPaymentCodeId();
        holder.paymentCodeText.setText(paymentCodeText);
        String unitCode = jobLines.get(groupPosition).getLines().get(childPosition).getUnitCode();
        // -9999 marks a unit code without a configured precision
        int digits = mmkv.decodeInt("MASTER_PRECISION_BY_UNIT_CODE_" + unitCode, -9999);
        String quantityText;
        quantityText = jobLines.get(groupPosition).getLines().get(childPosition).getQuantity() == null ? "" : jobLines.get(groupPosition).getLines().get(childPosition).getQuantity();
        // DAT, Straight and Standard Time quantities always use 2 decimals; other lines use the
        // unit code's precision, with the -9999 marker turned into 0 for the editor. For example,
        // a unit whose stored precision is 3 formats "2.5" with 3 digits and passes 3 to
        // setDigits.
        if ("DAT".equals(lineType) || "Straight".equals(lineType) || "Standard Time".equals(lineType)) {
            holder.quantityText.setText(CommonUtils.formatDecimalString(quantityText, 2));
            holder.quantityEditor.setDigits(9, 2);
            // An empty quantity clears the editor's number; text that is not a number makes
            // Double.parseDouble throw.
            holder.quantityEditor.setNumber(TextUtils.isEmpty(quantityText) ? null : Double.parseDouble(quantityText));
        } else {
            holder.quantityText.setText(CommonUtils.formatDecimalString(quantityText, digits));
            holder.quantityEditor.setDigits(9, digits ==
                    -9999 ? 0 : digits);
            holder.quantityEditor.setNumber(TextUtils.isEmpty(quantityText) ? null : Double.parseDouble(quantityText));
        }
        // In batch mode only Part, DAT and Straight lines, matched by LineType display name, get
        // the quantity editor. Standard Time lines keep the read-only quantity even though they
        // are formatted to 2 decimals above. Every line gets the discount field.
        if (editMode == 0) {
            holder.discountLayout.setVisibility(View.GONE);
            holder.quantityEditor.setVisibility(View.GONE);
            holder.quantityText.setVisibility(View.VISIBLE);
            holder.discountText.setVisibility(View.VISIBLE);
        } else if (editMode == 1) {
            if (!LineType.PART.getDisplayName().equals(lineType) && !LineType.DAT.getDisplayName().equals(lineType) && !LineType.STRAIGHT.getDisplayName().equals(lineType)) {
                holder.quantityText.setVisibility(View.VISIBLE);
                holder.quantityEditor.setVisibility(View.GONE);
            } else {
                holder.quantityText.setVisibility(View.GONE);
                holder.quantityEditor.setVisibility(View.VISIBLE);
            }
            holder.discountText.setVisibility(View.GONE);
            holder.discountLayout.setVisibility(View.VISIBLE);
        }
        String priceText = jobLines.get(groupPosition).getLines().get(childPosition).getSalesPrice() == null ? "" : jobLines.get(groupPosition).getLines().get(childPosition).getSalesPrice();
        // A package line, one with a packageLineId, shows no price, discount or VAT, but its total
        // is still shown.
        if (packageLineId != null) {
            holder.priceText.setText("");
        } else {
            holder.priceText.setText(CommonUtils.formatDecimalString(priceText, decimalCountSalesPrice));
        }
        String discountText = jobLines.get(groupPosition).getLines().get(childPosition).getDiscountPercentage() == null ? "" : jobLines.get(groupPosition).getLines().get(childPosition).getDiscountPercentage();
        if (packageLineId != null) {
            holder.discountText.setText("");
            holder.discountEdit.setText("");
        } else {
            holder.discountText.setText(CommonUtils.formatDecimalString(discountText, decimalCountSalesPrice));
            holder.discountEdit.setText(CommonUtils.formatDecimalString(discountText, decimalCountSalesPrice));
        }
        String vatText = jobLines.get(groupPosition).getLines().get(childPosition).getVatPercentage() == null ? "" : jobLines.get(groupPosition).getLines().get(childPosition).getVatPercentage();
        if (packageLineId != null) {
            holder.vatText.setText("");
        } else {
            holder.vatText.setText(CommonUtils.formatDecimalString(vatText, decimalCountSalesPrice));
        }
        String totalText = jobLines.get(groupPosition).getLines().get(childPosition).getLineTotal() == null ? "" : jobLines.get(groupPosition).getLines().get(childPosition).getLineTotal();
        // Text lines show no total, whatever lineTotal holds.
        if ("Text".equals(lineType)) {
            holder.totalText.setText("");
        } else {
            holder.totalText.setText(CommonUtils.formatDecimalString(totalText, decimalCountSalesPrice));
        }

        // Yes passes the line's total and VAT read at tap time, and the id and line type captured
        // at bind time. setLineDeleteListener must have been called first. The dialog is not
        // cancelable, so it is left only through Yes or No.
        holder.deleteButton.setOnClickListener(v -> new AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_error)
                .setTitle(App.getInstance().appContext.getString(R.string.quotation_delete_title))
                .setMessage(App.getInstance().appContext.getString(R.string.quotation_delete))
                .setPositiveButton(App.getInstance().appContext.getString(R.string.button_yes), (dialog, which) ->
                    lineDeleteListener.onLineDelete(jobLines.get(groupPosition).getLines().get(childPosition).getLineTotal(), jobLines.get(groupPosition).getLines().get(childPosition).getVatPercentage(), id, lineTypeId))
                .setNegativeButton(App.getInstance().appContext.getString(R.string.button_no), null)
                .setCancelable(false)
                .create().show());

        return itemView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose lines list is null counts as having no children.
        return jobLines.get(groupPosition).getLines() == null ? 0 : jobLines.get(groupPosition).getLines().size() ;
    }

    @Override
    public JobLine getGroup(int groupPosition) {
        return jobLines.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return jobLines.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(final int groupPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled header is reused as it is, so every view below is reset; it may come from a
        // group with or without a job.
        View itemView = convertView;

        if (itemView == null) {
            itemView = View.inflate(context, R.layout.activity_quotation_lines_list_group, null);
        }

        TextView tv_group = itemView.findViewById(R.id.tv_group);
        TextView tv_group_dsc = itemView.findViewById(R.id.tv_group_dsc);
        ImageView iv_edit_job_description = itemView.findViewById(R.id.iv_edit_job_description);

        // Replaced on each bind so it reports the group now shown; taps are ignored while no
        // GroupEditListener is set.
        iv_edit_job_description.setOnClickListener(v -> {
            if (groupEditListener != null) {
                groupEditListener.onGroupEdit(groupPosition);
            }
        });

       // Lines outside any job get an empty, hidden header.
       if (jobLines.get(groupPosition).getJob() == null) {
            tv_group.setText("");
            tv_group_dsc.setText("");
            tv_group.setVisibility(View.GONE);
            tv_group_dsc.setVisibility(View.GONE);
            iv_edit_job_description.setVisibility(View.GONE);
       } else {
            if (editable == 0) {
                iv_edit_job_description.setVisibility(View.VISIBLE);
            } else {
                iv_edit_job_description.setVisibility(View.GONE);
            }

            String description = jobLines.get(groupPosition).getJob().getDescription() == null ? "" : jobLines.get(groupPosition).getJob().getDescription();
            // The job's toString is followed by " - " only when there is a description. For a job
            // printing as J1 with description "Brakes\r\nfront", the header reads "J1 - " and the
            // description "Brakes  front", since CR and LF each become one space.
            tv_group.setText(description.equals("") ? (jobLines.get(groupPosition).getJob()).toString() : (jobLines.get(groupPosition).getJob()).toString() + " - ");
            tv_group_dsc.setText(description.replace("\r", " ").replace("\n", " "));
            tv_group.setVisibility(View.VISIBLE);
            tv_group_dsc.setVisibility(View.VISIBLE);
        }

        return itemView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Package-private, so only classes in this package can implement it; it receives the position
     * of the group whose edit icon was tapped.
     */
    interface GroupEditListener {
        void onGroupEdit(int groupPosition);
    }

    public interface LineDeleteListener {
        /**
         * Gets the line's total and VAT as the raw strings held on the line, unformatted, plus its
         * id and line type id.
         */
        void onLineDelete(String lineTotal, String vatPercentage, long id, int lineTypeId);
    }

    /**
     * Child row views found once per inflated row; quantityEditor and discountLayout with
     * discountEdit are the batch-mode counterparts of quantityText and discountText.
     */
    static class ViewHolder {
        TextView descriptionText;
        TextView typeText;
        TextView paymentCodeText;
        TextView quantityText;
        TextView priceText;
        TextView discountText;
        TextView vatText;
        TextView totalText;
        LinearLayout deleteButton;
        ImageButton deleteHideButton;
        ImageButton editButton;
        ImageButton editHideButton;
        AddSubtractView quantityEditor;
        LinearLayout discountLayout;
        EditText discountEdit;
    }
}
