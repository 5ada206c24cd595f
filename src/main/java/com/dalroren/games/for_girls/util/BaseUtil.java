/*
 * Date and dialog helpers shared by the screens.
 */
package com.dalroren.games.for_girls.util;

import android.app.AlertDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BaseUtil {
    /**
     * Day/month/year with two-digit day and month; the fixed Locale.US keeps it independent of the
     * device locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    /**
     * The same day as date, at 00:00:00.000.
     */
    public static Date setTimeToMidnight(Date date) {
        // Calendar.getInstance uses the default time zone, so the result is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static AlertDialog.Builder alertNoConnectionWithApi(Context context) {
        // Returns the builder rather than a dialog, so callers must call show(); the null listener
        // on OK only dismisses it.
        return new AlertDialog.Builder(context)
                .setMessage("The promos server could not be reached.")
                .setPositiveButton(android.R.string.ok, null);
    }
}
