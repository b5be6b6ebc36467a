package com.evtanor.smartview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * A quantity stepper: a minus button, a number field and a plus button. The buttons change the
 * number by the step, kept between 0 and the largest number the digit limits allow; the field
 * takes typed numbers within those limits. Numbers set from code, and an emptied field, do not
 * call the listeners.
 */
public class AddSubtractView extends LinearLayout {

    /**
     * Called with the number and true each time the user changes it (typing, minus or plus), and
     * with the number (null when empty) and false when the number field loses focus.
     */
    public interface OnEditTextFocusChangeListener {
        void onEditTextFocusChange(Double value, boolean hasFocus);
    }

    /**
     * Called with the number each time the user changes it (typing, minus or plus).
     */
    public interface OnValueChangeListener {
        void onValueChange(Double value);
    }

    private final EditText numberEdit;
    private int integerDigits = 9;
    private int decimalDigits = 2;
    private double step = 1;
    private Pattern inputPattern;
    private boolean silent;
    private OnEditTextFocusChangeListener focusChangeListener;
    private OnValueChangeListener valueChangeListener;

    public AddSubtractView(Context context) {
        this(context, null);
    }

    public AddSubtractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int buttonWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));

        TextView subtractButton = createButton("\u2212");
        numberEdit = new EditText(context);
        numberEdit.setGravity(Gravity.CENTER);
        numberEdit.setSingleLine(true);
        numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TextView addButton = createButton("+");
        addView(subtractButton, new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT));
        addView(numberEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(addButton, new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT));

        updateInputPattern();
        numberEdit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            return inputPattern.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
        }});
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!silent) {
                    notifyChanged();
                }
            }
        });
        numberEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && focusChangeListener != null) {
                focusChangeListener.onEditTextFocusChange(getNumber(), false);
            }
        });
        subtractButton.setOnClickListener(v -> stepBy(-step));
        addButton.setOnClickListener(v -> stepBy(step));
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        button.setClickable(true);
        return button;
    }

    private void updateInputPattern() {
        inputPattern = Pattern.compile("\\d{0," + integerDigits + "}" + (decimalDigits > 0 ? "(\\.\\d{0," + decimalDigits + "})?" : ""));
    }

    private double maxValue() {
        return Math.pow(10, integerDigits) - Math.pow(10, -decimalDigits);
    }

    private void stepBy(double delta) {
        Double number = getNumber();
        double value = Math.max(0, Math.min(maxValue(), (number == null ? 0 : number) + delta));
        showNumber(value);
        notifyChanged();
    }

    private void notifyChanged() {
        Double number = getNumber();
        if (number == null) {
            return;
        }
        if (valueChangeListener != null) {
            valueChangeListener.onValueChange(number);
        }
        if (focusChangeListener != null) {
            focusChangeListener.onEditTextFocusChange(number, true);
        }
    }

    private void showNumber(Double number) {
        silent = true;
        numberEdit.setText(number == null ? "" : BigDecimal.valueOf(number)
                .setScale(decimalDigits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        numberEdit.setSelection(numberEdit.length());
        silent = false;
    }

    /**
     * Sets how many digits the number may have before and after the decimal point, and fits the
     * shown number to them.
     */
    public void setDigits(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = Math.max(0, decimalDigits);
        updateInputPattern();
        Double number = getNumber();
        showNumber(number == null ? null : Math.min(maxValue(), number));
    }

    public void setStep(double step) {
        this.step = step;
    }

    /**
     * Shows the number (null empties the field) without calling the listeners.
     */
    public void setNumber(Double number) {
        showNumber(number == null ? null : Math.max(0, Math.min(maxValue(), number)));
    }

    /**
     * The number in the field, or null when it is empty.
     */
    public Double getNumber() {
        String text = numberEdit.getText().toString();
        if (TextUtils.isEmpty(text) || ".".equals(text)) {
            return null;
        }
        return Double.valueOf(text);
    }

    public void setTextColor(int color) {
        numberEdit.setTextColor(color);
    }

    public void setOnEditTextFocusChangeListener(OnEditTextFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }
}
