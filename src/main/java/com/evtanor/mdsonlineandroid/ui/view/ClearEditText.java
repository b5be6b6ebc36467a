/*
 * Keeps the clear icon in the right compound-drawable slot in step with focus and text, and turns
 * a touch released inside that slot into emptying the field; the left, top and bottom drawables
 * are kept as they are.
 */
package com.evtanor.mdsonlineandroid.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.evtanor.mdsonlineandroid.util.DimenUtils;

/**
 * An EditText with a clear icon at its right end. The icon shows while the field has focus and
 * text; tapping it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = DimenUtils.dpToPx(context, 20);
        // setCompoundDrawables draws by the drawable's own bounds, so they are fixed here to a
        // 20dp square, e.g. 40px at density 2.
        clearIcon.setBounds(0, 0, size, size);
        setClearIconVisible(false);
    }

    public void setClearIconVisible(boolean visible) {
        // onTextChanged can run from the TextView constructor before clearIcon is assigned; this
        // check skips that early call.
        if (clearIcon == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone lies between the icon area's left edge and the right padding: width 300,
        // paddingRight 10 and a 40px icon with no drawable padding give x from 250 to 290.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Emptying the text runs onTextChanged, which hides the icon; the event still goes to
            // super afterwards.
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
