// Stand-in for NiceSpinner (not served): a TextView showing the selected item that opens a drop-down list of its items when tapped.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {

    private final List<Object> items = new ArrayList<>();
    private final ListPopupWindow popupWindow;
    private int selectedIndex;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popupWindow.dismiss();
        });
        setClickable(true);
        setOnClickListener(v -> {
            if (isEnabled() && !items.isEmpty()) {
                popupWindow.show();
            }
        });
    }

    /** Replaces the items (shown by toString()) and selects the first one. */
    public <T> void attachDataSource(@NonNull List<T> list) {
        items.clear();
        items.addAll(list);
        List<String> labels = new ArrayList<>();
        for (Object item : items) {
            labels.add(String.valueOf(item));
        }
        // This stub's drop-down lists every item, the selected one included, so a row's position
        // is its index. The library's list leaves out the selected item.
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        setSelectedIndex(0);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void setSelectedIndex(int position) {
        selectedIndex = position;
        setText(position < items.size() ? String.valueOf(items.get(position)) : "");
    }
}
