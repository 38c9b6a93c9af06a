package com.slh.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" in the default time zone.
 */
public class MyDeteUtils {

    private static final String PATTERN = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private MyDeteUtils() {
    }

    /**
     * The date of {@code millis} as "yyyy-MM-dd".
     */
    public static String getDateToString(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(millis));
    }

    /**
     * Whole calendar days from today to {@code date} ("yyyy-MM-dd"): above 0 ahead, 0 today,
     * below 0 passed.
     */
    public static long day(String date) {
        Date target;
        try {
            target = new SimpleDateFormat(PATTERN, Locale.US).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a yyyy-MM-dd date: " + date, e);
        }
        Calendar targetDay = Calendar.getInstance();
        targetDay.setTime(target);
        toMidnight(targetDay);
        Calendar today = Calendar.getInstance();
        toMidnight(today);
        // Rounding absorbs the hour gained or lost when a DST change lies in between.
        return Math.round((targetDay.getTimeInMillis() - today.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    private static void toMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
