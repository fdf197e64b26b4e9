/*
 * Static helpers with no shared state besides two public strings. They cover input checks, alert
 * and toast display, turning a Volley error into an alert, toolbar and status-bar styling, money
 * formatting, image URL building and date reformatting. handle_error picks a message by error
 * class and hands it to show_alert_dialog, and the four public date helpers pass a pattern pair to
 * change_date_format.
 */
package com.app.buyjama.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.app.buyjama.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppUtils {

    /**
     * Letters, digits and . _ % + - before the @; letters, digits, dots and hyphens after it; then
     * a dot and at least two letters.
     */
    public static String EMAIL_PATTERN = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";

    // The help line dialled by "contact us" (a placeholder number).
    public static String MOBILE_TO_HEP = "+15555550100";

    // Looks like an email; callers then check it against EMAIL_PATTERN.
    public static boolean is_email(String text) {
        // Any text with an @ anywhere passes, even "@" alone; null text throws
        // NullPointerException.
        return text.contains("@");
    }

    // A 10-digit mobile number.
    public static boolean is_phone_number(String text) {
        // matches needs the whole text to fit, so a leading +, spaces or an eleventh digit fail.
        return text.matches("[0-9]{10}");
    }

    // An empty negative text shows only the positive button.
    public static void show_alert_dialog(Context context, String title, String message, String positive, String negative,
                                         DialogInterface.OnClickListener positive_listener, DialogInterface.OnClickListener negative_listener) {
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so it
        // closes only through a button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, positive_listener);
        // TextUtils.isEmpty treats null and "" alike, so both leave out the negative button.
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, negative_listener);
        }
        // The context must be able to host a window, such as an Activity.
        builder.show();
    }

    public static void show_toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // An alert naming the kind of failure of a request.
    public static void handle_error(Context context, VolleyError error, DialogInterface.OnClickListener positive_listener,
                                    DialogInterface.OnClickListener negative_listener) {
        String message;
        // Only the connection message comes from resources; a null error or any other class gets
        // the generic text.
        if (error instanceof NoConnectionError) {
            message = context.getString(R.string.internet_error);
        } else if (error instanceof TimeoutError) {
            message = "The request timed out. Please try again.";
        } else if (error instanceof ServerError) {
            message = "The server could not handle the request. Please try again later.";
        } else {
            message = "Something went wrong. Please try again.";
        }
        // The negative text is empty, so the alert shows only OK, titled with the app name, and
        // positive_listener runs on OK.
        show_alert_dialog(context, context.getString(R.string.app_name), message, context.getString(R.string.ok), "",
                positive_listener, negative_listener);
    }

    // Bold title text; call after the toolbar's title is set.
    public static void apply_font_to_toolbar(Context context, Toolbar toolbar) {
        // Only direct children are checked, so text views nested inside a custom layout in the
        // toolbar keep their typeface.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                ((TextView) toolbar.getChildAt(i)).setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    public static void set_statusbar_color_accent(Activity activity) {
        // setStatusBarColor exists from API 21 only; older devices keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        }
    }

    // Two decimals with thousands separators, e.g. 1234.5 gives "1,234.50".
    public static String get_currency_formated(double amount) {
        // Locale.ENGLISH fixes comma grouping and the dot decimal on any device locale; -1234.5
        // gives "-1,234.50" and 0 gives "0.00".
        return String.format(Locale.ENGLISH, "%,.2f", amount);
    }

    // The image at the given size in pixels.
    public static String getCDNImage(String url, int width, int height) {
        // Width 300 and height 200 give the url followed by "?width=300&height=200".
        return url + "?width=" + width + "&height=" + height;
    }

    // The image in the given preset, e.g. "product_card" or "product_details".
    public static String get_change_image_cdn_url(String url, String kind) {
        return url + "?preset=" + kind;
    }

    public static String get_date_of_posted(String date) {
        return change_date_format(date, Constants.DATE_FORMAT_REVIEW_POSTED, "dd MMM yyyy");
    }

    public static String get_date_of_posted_order_expiry(String date) {
        return change_date_format(date, Constants.DATE_FORMAT_ORDER_EXPIRY, "dd MMM yyyy");
    }

    public static String get_date_of_order_status(String date) {
        return change_date_format(date, Constants.DATE_FORMAT_ORDER_STATUS, "dd MMM yyyy");
    }

    /**
     * A 12-hour clock with an English AM/PM marker, e.g. 14:05 becomes "02:05 PM".
     */
    public static String get_time_of_order_status(String date) {
        return change_date_format(date, Constants.DATE_FORMAT_ORDER_STATUS, "hh:mm a");
    }

    // A date that does not match the pattern is returned as given.
    private static String change_date_format(String date, String from_pattern, String to_pattern) {
        try {
            // Each call builds its own formatters because SimpleDateFormat keeps internal state
            // between calls. parse may stop before the end of the text, so trailing text after a
            // matching prefix is ignored.
            return new SimpleDateFormat(to_pattern, Locale.ENGLISH).format(new SimpleDateFormat(from_pattern, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            // Only ParseException is caught here; a null date is not.
            return date;
        }
    }
}
