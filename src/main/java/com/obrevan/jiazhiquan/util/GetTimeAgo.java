/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short Chinese relative label. The Date overload
 * formats its argument and calls the String overload. That overload parses the text and compares
 * it with the current time using the calendar helpers. The result is minutes or hours for today,
 * 昨天 or 前天 with a time, month-day-time within 30 days, month-day earlier in the same year, or the
 * full date for another year. Empty or unparseable input gives "--".
 */
package com.obrevan.jiazhiquan.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GetTimeAgo {
    //各变量单位数值，后续计算要通过这里
    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = SECOND_MILLIS * 60;
    private static final long HOUR_MILLIS = MINUTE_MILLIS * 60;
    private static final long DAY_MILLIS = HOUR_MILLIS * 24;

    public static String getTimeAgo(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting to whole seconds and parsing back drops the milliseconds before comparison.
        String dateFormat = simpleDateFormat.format(date);
        return getTimeAgo(dateFormat);
    }

    //是否是前天
    private static boolean isBeforeYesterday(Date date) {
        if (date == null) {
            return false;
        }
        Date now = new Date();
        // Date normalises an out-of-range day, so on the 1st, day -1 rolls back to the
        // second-to-last day of the previous month.
        now.setDate(now.getDate() - 2);
        return date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate();
    }

    //是否在30天内
    private static boolean isInThirtyDays(Date date) {
        if (date == null) {
            return false;
        }

        long time = date.getTime();
        Date now = new Date();
        long now_time = now.getTime();
        int day = 30;
        // 30 days is 2,592,000,000 ms, which needs long arithmetic.
        return now_time - time <= ((long) day) * (DAY_MILLIS);
    }

    //判断两个时间是不是同一天
    private static boolean isSameDay(Date date1, Date date2) {
        return !(date1 == null || date2 == null) && date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth() && date1.getDate() == date2.getDate();
    }

    //判断两个时间是不是同一年
    private static boolean isSameYear(Date date1, Date date2) {
        return !(date1 == null || date2 == null) && date1.getYear() == date2.getYear();

    }

    //是否为昨天
    private static boolean isYesterday(Date date) {
        if (date == null) {
            return false;
        }
        Date now = new Date();
        now.setDate(now.getDate() - 1);
        return date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate();
    }

    public static String getTimeAgo(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "--";
        }

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss"
        );
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "--";
        }
        Date now = new Date();
        long diff = now.getTime() - date.getTime();
        // The year check comes first, so on 1 January a date from the day before falls through to
        // the full "yyyy-MM-dd" form.
        if (isSameYear(now, date)) {
            if (isSameDay(now, date)) {
                // A diff of 150,000 ms gives 150000/60000 = "2分钟前", and 3.5 h gives "3小时前".
                // Anything up to 60,000 ms, including a future date with a negative diff, gives
                // "1分钟前".
                if (diff <= MINUTE_MILLIS) {
                    return "1分钟前";
                } else if (diff <= HOUR_MILLIS) {
                    return (diff / MINUTE_MILLIS) + "分钟前";
                } else {
                    return (diff / HOUR_MILLIS) + "小时前";
                }
            } else {
                if (isYesterday(date)) {
                    return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
                } else if (isBeforeYesterday(date)) {
                    return "前天 " + new SimpleDateFormat("HH:mm").format(date);
                } else if (isInThirtyDays(date)) {
                    return new SimpleDateFormat("MM-dd HH:mm").format(date);
                } else {
                    return new SimpleDateFormat("MM-dd").format(date);
                }
            }
        } else {
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
    }
}
