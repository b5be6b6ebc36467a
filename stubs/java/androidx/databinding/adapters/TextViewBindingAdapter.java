// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding adapters): android:text setter.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Sets the text only when it differs, so an unchanged value leaves the cursor and watchers alone.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned ? text.equals(oldText)
                : text != null && text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
