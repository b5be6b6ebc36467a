package com.evtanor.mdsonlineandroid.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * TextWatcher that limits the length of a decimal input in an EditText: <br/>
 * 1: Without a decimal point, no more than 100 characters; <br/>
 * 2: No more than 100 digits before the decimal point; <br/>
 * 3: The number of digits after the decimal point is set from the constructor parameter. <br/>
 * A character that breaks these limits is removed before the cursor.
 */
public class DecimalInputWatcher implements TextWatcher {
    private EditText editText;
    private int decimalPlaces;

    public DecimalInputWatcher(EditText editText, int decimalPlaces) {
        this.editText = editText;
        this.decimalPlaces = decimalPlaces;
    }
    /**
     * Runs after every edit. If the text breaks a limit, the single character before the cursor is
     * removed, taken as the one just typed. Example, decimalPlaces=2: "12.345" with the cursor at the end
     * loses "5".
     */
    public static void enforceDecimalLimit(Editable s, EditText editText, int decimalPlaces){
        String text = s.toString();
        int dot = text.indexOf(".");
        int cursor = editText.getSelectionStart();
        if (dot < 0) {
            if (text.length() <= 100)
                return;
        } else {

            // More than 100 characters before the dot always deletes, whatever the decimal count.
            if (dot > 100)
                ;
            else if (text.length()-dot-1 <= decimalPlaces)
                return;
        }

        if (cursor > 0)
            s.delete(cursor-1, cursor);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        enforceDecimalLimit(s, editText, decimalPlaces);
    }

}
