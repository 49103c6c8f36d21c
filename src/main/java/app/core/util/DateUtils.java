/*
 * Formats and parses dates for display using one shared SimpleDateFormat whose pattern is switched
 * per call by getDateFormat. formatTimestamp and parseDate hold that formatter's lock while they
 * set the pattern and use it. The string helpers build on these two: convertDateFormat reparses a
 * "yyyy-MM-dd HH:mm:ss" string into another pattern, and getRelativeTime turns a millisecond
 * timestamp into Chinese relative labels.
 */
package app.core.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 主要功能：时间工具类
 */
public final class DateUtils {
	private final static String DATE_PATTERN_MS = "yyyy-MM-dd HH:mm:ss SSS";
	/**
	 * Only this one formatter exists, and its pattern stays at whatever the last caller applied,
	 * so code using it must hold its lock from getDateFormat through format or parse.
	 */
	private static final SimpleDateFormat FORMATTER = new SimpleDateFormat(DATE_PATTERN_MS);
	
	private DateUtils(){};
	
	public static String convertDateFormat(String date, String pattern) {
    	// An unparsable string makes parseDate return null and getTime throw; the three short-date
    	// helpers below catch this and return an empty string.
    	Date d1 = parseDate(date, "yyyy-MM-dd HH:mm:ss");
    	return formatTimestamp(d1.getTime(), pattern);
    } 

	public static String formatDefault(long timestamp) {
		return formatTimestamp(timestamp, null);
	}

	public static String formatTimestamp(long timestamp, @Nullable String pattern) {
		synchronized (FORMATTER) {
			Date date = new Date(timestamp);
			SimpleDateFormat simpleDateFormat = getDateFormat(pattern);
			return simpleDateFormat.format(date);
		}
    }

	public static String getRelativeTimeFromString(@Nullable String dateString, @Nullable String pattern){
		Date d = parseDate(dateString, pattern);
		long savedDate;
		if(d != null){
			savedDate = d.getTime();
		}else{
			// A null or unparsable string counts as now, so the result is 刚刚.
			savedDate = System.currentTimeMillis();
		}
		return getRelativeTime(savedDate);
	}

	public static String getRelativeTime(long savedDate) {
		long currentDate = System.currentTimeMillis();
		// The difference is in whole seconds. Under 60, future times included, gives 刚刚; 5400
		// gives 90分钟前; 7200 gives 2小时前; 86400 or more falls back to the yyyy-MM-dd date.
		long prevTime = (currentDate - savedDate) / 1000;

		if (prevTime < 60) {
			return "刚刚";
		} else if (prevTime < 60 * 60) {
			long minute = prevTime / 60;
			return minute + "分钟前";
		} else if (prevTime < (60 * 60 * 24)) {
			long hour = prevTime / (60 * 60);
			return hour + "小时前";
		}
		// 默认
		String fixStamp = formatTimestamp(savedDate, "yyyy-MM-dd");
		return  fixStamp;
	}

	public static String formatDuration(long millis) {
		// Hours are unpadded and omitted when zero: 3725000 ms gives 1:02:05, while 65000 ms gives
		// 01:05.
		int seconds = (int) (millis / 1000);
		int hours = seconds / 3600;
		int minutes = (seconds - hours * 3600) / 60;
		seconds = seconds - hours * 3600 - minutes * 60;

		String time = "";
		if (hours > 0) {
			time = hours + ":";
		}
		if (minutes < 10) {
			time += "0" + minutes;
		} else {
			time += minutes;
		}
		return time + ":" + (seconds < 10 ? ("0" + seconds) : seconds);
	}

	public static SimpleDateFormat getDateFormat(@Nullable String pattern){
		// A null or empty pattern selects the default with milliseconds. An invalid pattern is
		// swallowed, and the previous pattern stays in place.
		if (AppUtils.isEmptyString(pattern)) {
			pattern = DATE_PATTERN_MS;
		}
		SimpleDateFormat df = FORMATTER;
		if (!pattern.equals(df.toPattern())) {
			try {
				df.applyPattern(pattern);
			} catch (Exception e) {
			}
		}
		return df;
	}

	public static Date parseDateTime(@Nullable String date) {
		return parseDate(date, "yyyy-MM-dd HH:mm:ss");
	}
    /**
     * 
     * 功    能：将指定格式的日期字符串 转化为 Date格式
     *
     * @param date 指定的字符串
     * @param pattern 指定的格式
     * @return 日期
     */
	public static Date parseDate(@Nullable String date, @Nullable String pattern){
		Date d = null;
		synchronized (FORMATTER) {
			SimpleDateFormat df = getDateFormat(pattern);
			try {
				// Parse failures, a null date included, are swallowed and yield null.
				d = df.parse(date);
			} catch (Exception e) {
			}
		}
		return d;
    }
	
	public static String getShortDateTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
		} else {
            String shortDate = "";
            try {
                String newDate = convertDateFormat(date, "yyyy-MM-dd HH:mm");
                shortDate = newDate;
            } catch (Exception ex) {
            }
    		
    		return shortDate;
        }
	}
	
	public static String getShortDateTimeNoYear(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
		} else {
            String shortDate = "";
            try {
                String newDate = convertDateFormat(date, "MM-dd HH:mm:ss");
                shortDate = newDate;
            } catch (Exception ex) {
            }
    		
    		return shortDate;
        }
	}
	
	public static String getMonthDayTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
		} else {
            String shortDate = "";
            try {
                String newDate = convertDateFormat(date, "MM-dd HH:mm");
                shortDate = newDate;
            } catch (Exception ex) {
            }
    		
    		return shortDate;
        }
	}

}
