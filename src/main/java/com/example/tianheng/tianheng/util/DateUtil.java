package com.example.tianheng.tianheng.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parses and formats the server's "yyyy-MM-dd HH:mm:ss" times. */
public class DateUtil {
    private static final String DAY = "yyyy-MM-dd";

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(DAY, Locale.CHINA).format(c.getTime());
    }

    /** "今天" / "明天" for today's or tomorrow's "yyyy-MM-dd" date, otherwise the date itself. */
    public static String isTodayorTomorrow(String date) {
        if (date == null) {
            return "";
        }
        if (date.startsWith(day(0))) {
            return "今天";
        }
        return date.startsWith(day(1)) ? "明天" : date;
    }

    /**
     * Epoch seconds of a loading-time label "date-section-hour" (date "今天", "明天" or
     * yyyy-MM-dd; hour "HH:00" or none, then the day's start), 0 when no date is found.
     */
    public static Long timeStrToSecond(String label) {
        if (label == null) {
            return 0L;
        }
        String text = label.replace("今天", day(0)).replace("明天", day(1));
        Matcher date = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}").matcher(text);
        if (!date.find()) {
            return 0L;
        }
        Matcher hour = Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(text.substring(date.end()));
        String time = hour.find() ? hour.group(1) + ":" + hour.group(2) : "00:00";
        long ms = getStringToDate(date.group() + " " + time, "yyyy-MM-dd HH:mm");
        return ms / 1000;
    }

    /** Milliseconds of the time text in the given pattern, 0 when it cannot be parsed. */
    public static long getStringToDate(String text, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The time in the given pattern, "" for no time (0). */
    public static String getDateToString(long millis, String pattern) {
        return millis <= 0 ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** How long ago: 刚刚, N分钟前, N小时前, 昨天 HH:mm, then the date; "" for no time (0). */
    public static String getSpaceTime(long millis) {
        if (millis <= 0) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        String date = getDateToString(millis, DAY);
        if (date.equals(day(0))) {
            return minutes / 60 + "小时前";
        }
        if (date.equals(day(-1))) {
            return "昨天 " + getDateToString(millis, "HH:mm");
        }
        return getDateToString(millis, "yyyy-MM-dd HH:mm");
    }
}
