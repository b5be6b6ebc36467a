/*
 * Static helpers that parse and format numbers and dates, hide the soft keyboard after touches,
 * start speech recognition, check the current market and the stored user permissions, and debounce
 * clicks. Most methods are independent and keep no state. The exceptions are the public static
 * strippedNumber field, which formatThousands overwrites on each call, and isDoubleClick, which
 * stores its timestamp on the view itself. hideKeyboardOnTouchOutside relies on isTouchInside and
 * isTouchOutsideEditText for its hit tests. Both speech recognition starters fall back to
 * showDownloadDialog when the device has no recognizer activity.
 */
package com.evtanor.mdsonlineandroid.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.utils.AppUtils;
import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.Config;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.model.MarketEnum;
import com.evtanor.mdsonlineandroid.data.model.Permission;
import com.evtanor.mdsonlineandroid.data.remote.dto.UserPermissionDto;

import com.orhanobut.logger.Logger;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class CommonUtils {

    /**
     * Double parse or default double.
     *
     * @param str          the str
     * @param defaultValue the default value
     * @return the double
     */
    public static double parseDoubleOrDefault(String str, double defaultValue) {
        // A null or unparsable string makes parseDouble throw. The catch then leaves the parameter
        // unchanged, so the caller's default is returned, for example "abc" with 0.0 gives 0.0.
        try {
            defaultValue = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Shared mutable state that every call to formatThousands overwrites with its num argument
     * stripped of commas and surrounding whitespace.
     */
    public static String strippedNumber = "";

    /**
     * 10 digit timestamp to milliseconds
     *
     * @param inputLong input variable.
     * @return long.
     */
    public static Long toMillis(final Long inputLong) {
        final String input = inputLong.toString();
        // The length is that of the decimal string including any minus sign. For example
        // 1700000000 has ten digits and is treated as seconds, becoming 1700000000000, while
        // values of any other length are returned unchanged.
        if (input.length() == 10) {
            return inputLong * 1000;
        }
        return inputLong;
    }

    /**
     * Gets last country code.
     *
     * @return the last country code
     */
    public static String getLastCountryCode() {
        // If the stored market id maps to no MarketEnum value, requireNonNull throws
        // NullPointerException instead of returning a code.
        return Objects.requireNonNull(MarketEnum.getByMarketId(ConfigDataManager.get()
                .getLastMarketId())).getCountryCode();
    }

    /**
     * @param num input integer
     * @return formatted string
     */
    public static String formatInteger(int num) {
        // The pattern groups digits by three using the default locale's grouping separator, for
        // example 1234567 gives "1,234,567".
        DecimalFormat format = new DecimalFormat(",###");
        return format.format(Double.parseDouble(String.valueOf(num)));
    }

    /**
     * @return the input if it is an integer, otherwise the string resource of that name if one exists,
     * otherwise the input
     */
    public static String resolveStringResource(Context context, String stringName) {
        try {
            // A string that parses as an int, such as "123", is returned as is and never looked up
            // as a resource name.
            Integer.parseInt(stringName);
            return stringName;
        } catch (Exception e) {
            int resId = context.getResources().getIdentifier(stringName, "string", context.getPackageName());

            // getIdentifier returns 0 when no string resource has that name, so the name itself is
            // returned.
            if (resId > 0)
                return context.getString(resId);
            else
                return stringName;

        }

    }

    /**
     * @param doubleNumber inputs
     * @return Decimal to String without grouping separators
     */
    public static String formatPlainNumber(Double doubleNumber) {

        // Uses the default locale's number format, which shows at most three fraction digits. For
        // example 1234567.891 gives "1234567.891" and 1.23456 gives "1.235".
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setGroupingUsed(false);
        return formatter.format(doubleNumber);
    }

    /**
     * Returns null for null input. The factor selects a fixed fraction-digit mask, and formatting
     * uses the default locale's separators.
     */
    public static String formatDecimal(Double input, int factor) {
        if (input == null) return null;
        String mask = ",##0";
        // Any factor other than 0, 1, 2, 3 or 99 keeps the integer mask. Example for 1234.567:
        // factor 2 gives "1,234.57", factor 99 gives "1,234.567".
        switch (factor) {
            case 0:
                mask = ",##0";
                break;
            case 1:
                mask = ",##0.0";
                break;
            case 2:
                mask = ",##0.00";
                break;
            case 3:
                mask = ",##0.000";
                break;
            case 99:
                mask = ",##0.###";
                break;
            default:
                break;
        }
        try {
            DecimalFormat form = new DecimalFormat(mask);
            return form.format(input);
        } catch (Exception e) {
            // If DecimalFormat fails, the raw double's string form is returned instead of a
            // formatted value.
            return String.valueOf(input);
        }
    }

    public static String emptyIfNull(String input){
        return input == null? "": input;
    }

    /**
     * @param input  input number string
     * @param factor number of fraction digits (99 for up to three optional digits)
     * @return string with thousand separator and factor number
     */
    public static String formatDecimalString(String input, int factor) {
        // Works like formatDecimal but parses the string first. For example "1234.5" with factor 1
        // gives "1,234.5".
        if (input == null) return null;
        String mask = ",##0";
        switch (factor) {
            case 0:
                mask = ",##0";
                break;
            case 1:
                mask = ",##0.0";
                break;
            case 2:
                mask = ",##0.00";
                break;
            case 3:
                mask = ",##0.000";
                break;
            case 99:
                mask = ",##0.###";
                break;
            default:
                break;
        }
        try {
            DecimalFormat form = new DecimalFormat(mask);
            return form.format(Double.parseDouble(input));
        } catch (Exception e) {
            // Text that is not a number, such as "abc", is returned unchanged rather than
            // throwing.
            return input;
        }
    }

    public static String formatUtcDate(Date date, String format) {
        // A null date yields an empty string. Otherwise the date is always rendered in UTC,
        // whatever the device time zone is.
        String result = "";
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = sdf.format(date);
        }
        return result;
    }

    public static Date parseDate(String dateString, String format) {
        DateFormat formatter = new SimpleDateFormat(format);

        try {
            // Tries the caller's pattern first, then the ISO-like pattern without milliseconds.
            // Both parse in the device's default time zone, and null is returned only when both
            // fail.
            return formatter.parse(dateString);
        } catch (ParseException e) {
            DateFormat fallbackFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                return fallbackFormatter.parse(dateString);
            } catch (ParseException ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    public static final void hideKeyboardOnTouchOutside(Activity activity, MotionEvent ev, final List<View> views) {
        // Acts only on ACTION_DOWN, so moves and releases of the same gesture never hide the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (views != null && !views.isEmpty()) {
                for (int i = 0; i < views.size(); i++) {
                    // A touch that lands inside any listed view keeps the keyboard open, for
                    // example a send button next to the input.
                    if (isTouchInside(views.get(i), ev)) return;
                }
            }

            // hide the keyboard
            View v = activity.getCurrentFocus();
            // Hides the keyboard only when the focused view is an EditText and the touch is
            // outside it. A null focus makes the check false, so v is never dereferenced when
            // null.
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
    }


    public static void hideKeyboard(View view) {
        // Uses the application context's input method service, so the view does not need to be
        // attached to any particular activity.
        InputMethodManager inputMethodManager = (InputMethodManager) App.getInstance().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Start speech recognition.
     *
     * @param activity    the activity
     * @param requestCode the request code
     */
    public static void startSpeechRecognition(AppCompatActivity activity, int requestCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Requests free-form recognition in the language code held by LanguageSettings.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, LanguageSettings.getInstance(AppUtils.getApp()).getLanguageCode());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Thrown when no activity can handle the recognition intent. A dialog then offers to
            // download a recognizer instead of failing silently.
            showDownloadDialog(activity);
        }
    }

    public static void startSpeechRecognition(Fragment fragment, int requestCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, LanguageSettings.getInstance(AppUtils.getApp()).getLanguageCode());
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Builds the fallback dialog on the fragment's host activity.
            showDownloadDialog(fragment.getActivity());
        }
    }

    private static void showDownloadDialog(FragmentActivity context) {
        //No activity available to perform speech recognition
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(com.evtanor.mdsonlineandroid.R.string.dialog_content);
        dialog.setTitle(com.evtanor.mdsonlineandroid.R.string.dialog_title);
        // The negative button dismisses the dialog and opens Config.googleApkUrl with ACTION_VIEW.
        // The positive button only dismisses it.
        dialog.setNegativeButton(R.string.download, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            Uri marketUri = Uri.parse(Config.googleApkUrl());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            context.startActivity(marketIntent);
        });
        dialog.setPositiveButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }


    /**
     * Is touch outside edit text boolean.
     *
     * @param v  the focused view
     * @param ev the touch event
     * @return the boolean
     */
    public static final boolean isTouchOutsideEditText(final View v, final MotionEvent ev) {
        // A null view or one that is not an EditText returns false, so callers never hide the
        // keyboard for non-text focus.
        if (v == null || !(v instanceof EditText)) {
            return false;
        } else {
            return !isTouchInside(v, ev);
        }
    }

    /**
     * Is touch inside boolean.
     *
     * @param v  the view
     * @param ev the touch event
     * @return the boolean
     */
    public static final boolean isTouchInside(final View v, final MotionEvent ev) {
        if (v == null || ev == null) {
            return false;
        } else {
            // Compares raw screen coordinates against the view's on-screen rectangle. The bounds
            // are strict, so for a view at left 100 with width 200, rawX 150 is inside while rawX
            // 100 and 300 are outside.
            int[] location = {0, 0};
            v.getLocationOnScreen(location);
            final int left = location[0];
            final int top = location[1];
            final int bottom = top + v.getHeight();
            final int right = left + v.getWidth();
            if (ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Parse int or default int.
     *
     * @param str          the str
     * @param defaultValue the default value
     * @return the int
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        try {
            // Both null and non-integer strings throw NumberFormatException, which is caught so
            // the default is returned, for example "12.5" with -1 gives -1.
            defaultValue = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Format thousands string.
     *
     * @param s   the number string to format
     * @param num the number stored without separators
     * @return the string
     */
    public static String formatThousands(String s, String num) {

        // num must not be null. It is only stripped and stored in strippedNumber and takes no part
        // in the returned string.
        strippedNumber = num.trim().replaceAll(",", "");
        boolean negative = false;
        String fraction = null;
        if (s.startsWith("-")) {
            negative = true;
            s = s.substring(1);
        }
        // The fraction is split off, dot included, so only the integer digits receive separators.
        if (s.indexOf('.') != -1) {
            fraction = s.substring(s.indexOf('.'));
            s = s.substring(0, s.indexOf('.'));
        }
        StringBuilder formatted = new StringBuilder(s);
        formatted.reverse();
        // Commas are inserted into the reversed digits. The step of four accounts for each
        // inserted comma shifting later positions by one. For "-1234567.89", the reversed
        // "7654321" becomes "765,432,1", reversing gives "1,234,567", and the sign and ".89" are
        // restored to give "-1,234,567.89".
        for (int i = 3; i < formatted.length(); i += 4) {
            formatted.insert(i, ',');
        }
        formatted.reverse();
        if (negative) {
            formatted.insert(0, '-');
        }
        if (fraction != null) {
            formatted.append(fraction);
        }
        return formatted.toString();
    }

    /**
     * Is japan market boolean.
     *
     * @return the boolean
     */
    public static boolean isJapanMarket() {
        // Checks for null before the lookup, so an unset market reports false instead of comparing
        // against a missing enum value.
        if (ConfigDataManager.get().getLastMarketId() == null) {
            return false;
        }
        return MarketEnum.Japan.equals(MarketEnum.getByMarketId(ConfigDataManager.get().getLastMarketId()));
    }

    /**
     * Checks the stored user permissions for the given permission.
     *
     * @param permissionId the permission id
     * @return true if has permission
     */

    public static boolean hasPermission(int permissionId) {
        // The permission record is read from MMKV and deserialized with Gson on every call, so
        // results follow the latest stored value.
        String permissionsJson = MMKV.defaultMMKV().decodeString("LDS_USER_PERMISSIONS", "");
        java.lang.reflect.Type type = new TypeToken<UserPermissionDto>() {
        }.getType();
        UserPermissionDto userPermissionDto = new Gson().fromJson(permissionsJson, type);
        // An absent record, or one without a permissions list, yields false. A match needs both
        // the same id and a granted flag.
        if (userPermissionDto != null && userPermissionDto.getPermissions() != null) {
            for (Permission permission : userPermissionDto.getPermissions()) {
                if (permission.getId() == permissionId && permission.isHasPermission()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * judge the click is double click
     *
     * @param v the clicked view
     * @return true if the view was clicked again within 2 seconds
     */
    public static boolean isDoubleClick(View v) {
        Object lastClickTimeObj = v.getTag(-1);
        // The previous click time is kept on the view under tag key -1, and a view never clicked
        // reads as 0. Because elapsedRealtime far exceeds 2000 ms, the first click is never a
        // double click.
        long lastClickTime = lastClickTimeObj == null ? 0 : (long) lastClickTimeObj;
        //the click interval > 2s --> single click
        long DOUBLE_CLICK_INTERVAL = 2 * 1000;
        boolean isDoubleClick = true;

        // The comparison is strict, so clicks exactly 2000 ms apart still count as double. For
        // example, clicks at 10000 ms and 11500 ms differ by 1500 and return true.
        if (SystemClock.elapsedRealtime() - lastClickTime > DOUBLE_CLICK_INTERVAL) {
            isDoubleClick = false;
        }

        Logger.d(v.getId() + " Double Click Time: " + (SystemClock.elapsedRealtime() - lastClickTime) / 1000 + " " + isDoubleClick);
        // The timestamp is updated on every call, including double clicks, so a steady stream of
        // taps under two seconds apart keeps returning true.
        v.setTag(-1, SystemClock.elapsedRealtime());
        return isDoubleClick;
    }

    /**
     * Checks whether the string consists of digits only.
     *
     * @param str       Type:String
     * @return          Type:boolean
     */
    public static boolean isNumeric(String str){
        // The star quantifier lets an empty string match, so "" returns true, while "12a" returns
        // false.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


    public static String convertDateFormat(String date, String format) {
        // Null or empty input returns null. The input is parsed as UTC, first with milliseconds
        // and then without them, and the output pattern uses the device's default time zone.
        if (date == null || date.isEmpty()) return null;
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));


        try {
            Date newDate = formatter.parse(date);
            SimpleDateFormat newFormat = new SimpleDateFormat(format);
            return newFormat.format(newDate);

        } catch (ParseException e) {
            DateFormat fallbackFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            fallbackFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                Date newDate = fallbackFormatter.parse(date);
                SimpleDateFormat newFormat = new SimpleDateFormat(format);
                return newFormat.format(newDate);

            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            // If neither pattern parses, the original string is returned unchanged instead of
            // null.
            return date;
        }
    }

    /**
     * Checks whether the market id is null, "0", or one of the Japan, Singapore and Thailand markets.
     *
     * @param marketId Type:String
     * @return Type:boolean
     */
    public static boolean isExcludedMarket(String marketId) {

        // The null test comes first so the later equals call on marketId cannot throw.
        return marketId == null
                || MarketEnum.Japan.getMarketId().equals(marketId)
                || MarketEnum.Singapore.getMarketId().equals(marketId)
                || MarketEnum.Thailand.getMarketId().equals(marketId)
                || marketId.equals("0");
    }

    public static String removeSeparators(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Removes ASCII and full-width spaces, ASCII and full-width underscores, ASCII hyphens and
        // the katakana long vowel mark. For example "090-1234 5678" becomes "09012345678".
        text = text.replace(" ", "");
        text = text.replace("　", "");
        text = text.replace("_", "");
        text = text.replace("＿", "");
        text = text.replace("-", "");
        text = text.replace("ー", "");
        return text;
    }

    public static Calendar parseCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Expects yyyy-MM-dd. On a parse failure the message is printed and the calendar still
            // holds the current time, so callers cannot tell that parsing failed.
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return calendar;
    }


    public static String removeSpaces(String input) {
        if (input == null) return "";
        // trim does not remove full-width spaces, so the final replace removes them wherever they
        // occur. Null input yields an empty string.
        return input.trim().replaceAll(" ", "").replace("　","");
    }
}
