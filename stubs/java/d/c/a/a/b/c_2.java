// Stand-in for an unidentified list-picker dialog library class (shrunk name kept, real name unknown): a titled AlertDialog listing items by toString().
package d.c.a.a.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The callers set the flags without showing what they mean; the meanings here are inferred:
 * a(boolean) cancelable by the back key, b(boolean) cancelable by a touch outside, c(boolean)
 * marks the picked row. Picking a row calls the listener and leaves the dialog open: the
 * listener closes it with a().
 */
public class c_2 {

    public interface OnItemPickListener {
        void onItemPicked(c_2 dialog, int position, Object item);
    }

    private final List<Object> items = new ArrayList<>();
    private String title;
    private boolean cancelable = true;
    private boolean cancelOnTouchOutside = true;
    private boolean markPicked = false;
    private OnItemPickListener listener;
    private AlertDialog dialog;

    /** The items, in the order the listener's position refers to. */
    public void a(List<?> list) {
        items.clear();
        items.addAll(list);
    }

    /** Title. */
    public void a(String title) {
        this.title = title;
    }

    /** Cancelable by the back key. */
    public void a(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Cancelable by a touch outside the dialog. */
    public void b(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /** Shows a check mark on the picked row. */
    public void c(boolean markPicked) {
        this.markPicked = markPicked;
    }

    public void a(OnItemPickListener listener) {
        this.listener = listener;
    }

    /** Shows the list over activity. */
    public void b(Activity activity) {
        List<String> labels = new ArrayList<>();
        for (Object item : items) {
            labels.add(String.valueOf(item));
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, markPicked
                ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, labels));
        listView.setChoiceMode(markPicked ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener((parent, view, position, id) ->
                listener.onItemPicked(this, position, items.get(position)));
        dialog = new AlertDialog.Builder(activity).setTitle(title).setView(listView).create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
        dialog.show();
    }

    /** Dismisses the dialog if it is showing. */
    public void a() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
