/*
 * Builds one equal-width TextView per segment inside a rounded frame and keeps their colours in
 * step with selectedIndex. Taps and setSelectedIndex share one path: store the index, recolour
 * every segment, then call the listener if one is set. The first segment starts selected; the
 * constructor colours it without calling any listener.
 */
package com.evtanor.mdsonlineandroid.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.DimenUtils;

/**
 * A row of text segments, one of them selected. The segments come from the layout attribute
 * app:texts, separated by "|" (e.g. app:texts="Plate|Chassis"). Selecting a segment, by a tap or
 * by setSelectedIndex, tells the listener.
 */
public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private OnSegmentControlClickListener listener;
    private int selectedIndex;
    private final int selectedColor;
    private final int normalColor;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectedColor = ContextCompat.getColor(context, R.color.primaryColor);
        normalColor = ContextCompat.getColor(context, R.color.white);
        int border = DimenUtils.dpToPx(context, 1);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(normalColor);
        // The frame is white with a 1dp stroke in the selected colour and 4dp corners; the 1dp
        // padding keeps the segments inside the stroke.
        frame.setStroke(border, selectedColor);
        frame.setCornerRadius(DimenUtils.dpToPx(context, 4));
        setBackground(frame);
        setPadding(border, border, border, border);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
        String texts = attributes.getString(R.styleable.SegmentControl_texts);
        attributes.recycle();
        if (!TextUtils.isEmpty(texts)) {
            // split takes a regex, so the bar is escaped; "A|B|" gives two segments, as trailing
            // empty parts are dropped, while "A||B" gives three.
            for (String text : texts.split("\\|")) {
                addSegment(text);
            }
        }
        updateSegments();
    }

    private void addSegment(String text) {
        // The child count before adding is this segment's index, captured for its click listener:
        // 0 for the first, 1 for the second.
        final int index = getChildCount();
        TextView segment = new TextView(getContext());
        segment.setText(text);
        segment.setGravity(Gravity.CENTER);
        segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = DimenUtils.dpToPx(getContext(), 8);
        segment.setPadding(padding, padding / 2, padding, padding / 2);
        segment.setOnClickListener(v -> setSelectedIndex(index));
        addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void updateSegments() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView, as addSegment makes them.
            TextView segment = (TextView) getChildAt(i);
            boolean selected = i == selectedIndex;
            segment.setSelected(selected);
            segment.setBackgroundColor(selected ? selectedColor : normalColor);
            // The selected segment takes the frame colour as background with white text; the
            // others invert that.
            segment.setTextColor(selected ? normalColor : selectedColor);
        }
    }

    public void setSelectedIndex(int index) {
        // An index outside the segments leaves all of them unselected but still reaches the
        // listener, and choosing the same index again notifies again.
        selectedIndex = index;
        updateSegments();
        if (listener != null) {
            listener.onSegmentControlClick(index);
        }
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }
}
