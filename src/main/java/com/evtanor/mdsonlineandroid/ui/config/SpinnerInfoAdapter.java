/*
 * Spinner adapter that shows each string item after passing it through
 * CommonUtils.resolveStringResource. Its context must be an Activity, because that activity's
 * layout inflater builds the rows. While the "SETTING" preference is non-empty, both the closed
 * spinner and its drop-down inflate a new spinner_info_dropdown_item row on every call rather than
 * reusing the recycled view.
 */
package com.evtanor.mdsonlineandroid.ui.config;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.local.Prefs;

import java.util.List;

public class SpinnerInfoAdapter extends ArrayAdapter<String> {

    /**
     * Used to resolve item text; the same context is cast to Activity for inflation.
     */
    Context context;

    public SpinnerInfoAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.spinner_info_dropdown_item, parent, false);
        }
        // SystemInfoActivity stores a non-empty "SETTING" before it creates this adapter, so on
        // that screen this branch always runs.
        if (!"".equals(Prefs.getString("SETTING"))) {
            convertView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.spinner_info_dropdown_item, parent, false);
        }
        String item = getItem(position);
        TextView name = convertView.findViewById(R.id.text1);
        name.setText(CommonUtils.resolveStringResource(context, item));
        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The closed spinner normally uses spinner_info_item; when SETTING is non-empty, it is
            // replaced below with the drop-down layout.
            convertView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.spinner_info_item, parent, false);
        }
        if (!"".equals(Prefs.getString("SETTING"))) {
            convertView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.spinner_info_dropdown_item, parent, false);
        }
        String item = getItem(position);
        TextView name = convertView.findViewById(R.id.text1);
        name.setText(CommonUtils.resolveStringResource(context, item));
        return convertView;
    }
}
