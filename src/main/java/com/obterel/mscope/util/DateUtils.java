/*
 * Formats epoch-millisecond timestamps as text and answers calendar questions relative to the
 * device's current date and default time zone. formatDateTime sorts a date into today, yesterday,
 * this year or older, tested in that order. floorDay and ceilDay build the bounds of the current
 * day on fresh Calendar instances. Times from today become relative English phrases, and the other
 * cases each pick a SimpleDateFormat pattern. calDays returns the length of a month, or today's
 * day number for the current month.
 */
package com.obterel.mscope.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {

    /**
     * 格式化时间
     */
    public static String formatFullTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // time must be a decimal epoch-millisecond string, or Long.parseLong throws
        // NumberFormatException.
        return sdf.format(new Date(Long.parseLong(time)));
    }

    /**
     * 以年.月.日的格式返回时间
     */
    public static String formatMMDDYYTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * 以小时:分钟:秒返回时间
     */
    public static String formatHHmmTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(time));
    }


    public static String formatDateTime(Date date) {
        long time = date.getTime();
        String format = null;
        if (isSameDay(time)) {
            Calendar now = GregorianCalendar.getInstance();

            // 1分钟内
            if (inOneMinute(time, now.getTimeInMillis())) {
                // The difference is absolute, so a time up to a minute in the future also reads as
                // one minute ago.
                return "1 minute ago";
            }

            // 一小时内
            if (inOneHour(time, now.getTimeInMillis())) {
                // Whole minutes, truncated: 150,000 ms apart gives 2, so "2 minute ago".
                return String.format("%d minute ago", Math.abs(time - now.getTimeInMillis()) / (60 * 1000));
            }

            //当天
            if (isSameDay(time)) {
                // Whole hours plus one: 90 minutes ago gives 5,400,000 / 3,600,000 = 1, then "2
                // hour ago".
                return String.format("%d hour ago", Math.abs(time - now.getTimeInMillis()) / (60 * 60 * 1000) + 1);
            }

        } else if (isYesterday(time)) { // 昨天
            format = "'yesterday' HH:mm";
        } else if (isSameYear(time)) { // 同一年
            format = "M 'month' d 'day' HH:mm";
        } else { // 不同年
            format = "yyyy-M-d HH:mm";
        }

        // format is still null only when the today branch returned nothing, and that case yields
        // an empty string.
        if (TextUtils.isEmpty(format)) {
            return "";
        }

        // Quoted words in the patterns stay literal, so a time of 09:05 yesterday renders as
        // "yesterday 09:05".
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }


    private static boolean inOneMinute(long time1, long time2) {
        return Math.abs(time1 - time2) < (60 * 1000);
    }


    private static boolean inOneHour(long time1, long time2) {
        return Math.abs(time1 - time2) < (60 * 60 * 1000);
    }

    /**
     * 是否为今天
     */
    public static boolean isSameDay(long time) {
        // floorDay and ceilDay change and return the Calendar they receive, so each bound needs
        // its own instance. The window runs from 00:00:00.000 to 23:59:59.999 today, with both
        // ends excluded.
        long morning = floorDay(Calendar.getInstance()).getTimeInMillis();
        long night = ceilDay(Calendar.getInstance()).getTimeInMillis();
        return time > morning && time < night;
    }

    /**
     * 是否昨天
     */
    private static boolean isYesterday(long time) {
        // Moving both of today's bounds back one day gives yesterday's window, with the same
        // exclusive ends as isSameDay.
        Calendar yesterday = floorDay(Calendar.getInstance());
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        long morning = yesterday.getTimeInMillis();

        Calendar tomorrow = ceilDay(Calendar.getInstance());
        tomorrow.add(Calendar.DAY_OF_MONTH, -1);
        long night = tomorrow.getTimeInMillis();

        return time > morning && time < night;
    }

    /**
     * 是否同一年
     */
    private static boolean isSameYear(long time) {
        // Resetting to midnight on January 1 gives the first instant of the current year, and any
        // later time counts, including future ones.
        Calendar lastYear = floorDay(Calendar.getInstance());
        lastYear.set(Calendar.MONTH, Calendar.JANUARY);
        lastYear.set(Calendar.DAY_OF_MONTH, 1);
        long first = lastYear.getTimeInMillis();
        return time >= first;
    }

    /**
     * 一天的开始时刻
     *
     * @param startCal
     */
    private static Calendar floorDay(Calendar startCal) {
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        return startCal;
    }

    /**
     * 一天的结束时刻
     *
     * @param endCal
     */
    private static Calendar ceilDay(Calendar endCal) {
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        endCal.set(Calendar.MILLISECOND, 999);
        return endCal;
    }

    /**
     * 根据年 月 获取当月的天数
     */
    public static int calDays(int year, int month) {

        // Stays 0 when month is outside 1 to 12, because the default case sets nothing.
        int days = 0;

        // 是否闰年
        boolean flag = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;

        for (int i = 1; i <= 12; i++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    days = 31;
                    break;
                case 2:
                    // flag follows the Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
                    days = flag ? 29 : 28;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    days = 30;
                    break;
                default:
                    break;
            }
        }

        // For the current year and month the result is today's day of the month instead, for
        // example 15 on the 15th.
        if (year == getYear() && month == getMonth()) {
            days = getDay();
        }

        return days;
    }


    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 makes January 1, matching the month numbers
        // calDays expects.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

}
