package com.ralririx.ralririx.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ralririx.ralririx.base.App;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateTimeUtils {
    private static final long DAY_MILLIS = 86400000L;
    private static final long THREE_DAYS_MILLIS = 259200000L;
    private static final long HOUR_MILLIS = 3600000L;

    public static long millisToHours(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        return minutes / 60;
    }

    public static String formatDefaultDate(long millis) {
        return new SimpleDateFormat("").format(millis);
    }

    public static String formatDuration(int durationSeconds) {
        if (durationSeconds <= 0) {
            return "00:00";
        }
        int totalMinutes = durationSeconds / 60;
        String durationText;
        if (totalMinutes < 60) {
            int seconds = durationSeconds % 60;
            durationText = padTwoDigits(totalMinutes) + ":" + padTwoDigits(seconds);
        } else {
            int hours = totalMinutes / 60;
            if (hours > 99) {
                return "";
            }
            int minutes = totalMinutes % 60;
            int seconds = durationSeconds - hours * 3600 - minutes * 60;
            durationText = padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        }
        return durationText;
    }



    public static String formatDurationLong(long durationSeconds) {
        if (durationSeconds <= 0) {
            return "00:00";
        }
        long totalMinutes = durationSeconds / 60;
        String durationText;
        if (totalMinutes < 60) {
            long seconds = durationSeconds % 60;
            durationText = padTwoDigitsLong(totalMinutes) + ":" + padTwoDigitsLong(seconds);
        } else {
            long hours = totalMinutes / 60;
            if (hours > 99) {
                return "";
            }
            long minutes = totalMinutes % 60;
            long seconds = durationSeconds - hours * 3600 - minutes * 60;
            durationText = padTwoDigitsLong(hours) + ":" + padTwoDigitsLong(minutes) + ":" + padTwoDigitsLong(seconds);
        }
        return durationText;
    }

    public static String padTwoDigits(int value) {
        return value >= 0 && value < 10 ? "0" + Integer.toString(value) : "" + value;
    }

    public static String padTwoDigitsLong(long value) {
        return value >= 0 && value < 10 ? "0" + Long.toString(value) : "" + value;
    }

    public static boolean isWithinLastHour(long cookieTime) {
        long now = System.currentTimeMillis();
        long expiration = 60 * 60 * 1000;
        return now - cookieTime <= expiration;
    }

    @SuppressLint("DefaultLocale")
    public static String formatElapsed(final int elapsedMillis) {
        int elapsedSeconds = elapsedMillis / 1000;
        int secondsDisplay = elapsedSeconds % 60;
        int elapsedMinutes = elapsedSeconds / 60;
        int minutesDisplay = elapsedMinutes % 60;
        int hoursDisplay = elapsedMinutes / 60;
        String stamp;
        if (hoursDisplay != 0) {
            stamp = StringFormatUtil.format("", hoursDisplay, minutesDisplay,  secondsDisplay);
        } else {
            stamp = StringFormatUtil.format("", minutesDisplay,  secondsDisplay);
        }
        return stamp;
    }

    @SuppressLint("DefaultLocale")
    public static String formatElapsedLong(final long elapsedMillis) {
        long elapsedSeconds = elapsedMillis / 1000;
        long secondsDisplay = elapsedSeconds % 60;
        long elapsedMinutes = elapsedSeconds / 60;
        long minutesDisplay = elapsedMinutes % 60;
        long hoursDisplay = elapsedMinutes / 60;
        String stamp;
        if (hoursDisplay != 0) {
            stamp = StringFormatUtil.format("", hoursDisplay, minutesDisplay,  secondsDisplay);
        } else {
            stamp = StringFormatUtil.format("", minutesDisplay,  secondsDisplay);
        }
        return stamp;
    }

    /**
     * 将 EEE,dd MMM yyyy HH:mm:ss Z 格式的日期转为 yyyy-MM-dd 格式
     */
    public static String formatDate(String date) {
        SimpleDateFormat oldFormat = new SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.US); // 解析美国日期
        oldFormat.setTimeZone(TimeZone.getTimeZone("-0500")); // 时区设为 UTC-5
        Date oldDate = null;
        try {
            oldDate = oldFormat.parse(date);
            oldDate.getTime();
            oldFormat = new SimpleDateFormat("yyyy-MM-dd");

            System.out.println();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return oldFormat.format(oldDate);// 返回格式化后的日期
    }

    /**
     * 计算日期距离现在的天数
     */
    public static int daysSince(long dateLong) {
        return (int) ((System.currentTimeMillis() - dateLong) / (1000 * 60 * 60 * 24));
    }

    /**
     * 将时间戳转换为 MMM d, yyyy 格式
     */
    public static String formatMonthDayYear(long date) {
        SimpleDateFormat newFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);// 定义新格式：月份缩写+日+年
        return newFormat.format(new Date(date));
    }

    /**
     * 计算指定日期距离现在的天数（含小数）
     */
    public static double daysUntil(long date) {
        return new BigDecimal(date - System.currentTimeMillis()).divide(new BigDecimal(
                        1000 * 60 * 60 * 24), 3,
                BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取当前UTC时间的格式化字符串
     */
    public static String formatCurrentUtc() {
        SimpleDateFormat sdf = new SimpleDateFormat("");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }

    /**
     * 将日期时间字符串（yyyy-MM-dd HH:mm:ss）解析为时间戳
     */
    public static long parseDateTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(time);
            return date.getTime(); // 解析成功返回时间戳，失败返回0
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 将时间戳转为MMM d格式（如Jan 1） 格式化月份和日期
     */
    public static String formatMonthDay(long date) {
        SimpleDateFormat newFormat = new SimpleDateFormat("MMM d", Locale.ENGLISH);
        return newFormat.format(new Date(date));
    }

    /**
     * 将时间戳按本地时区格式化
     */
    public static String formatLocalDateTime(long date) {
        Date dateObj = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("");
        TimeZone localTimeZone = TimeZone.getDefault();
        sdf.setTimeZone(localTimeZone);
        return sdf.format(dateObj);
    }

    /**
     * 将时间戳转为yyyy-MM-dd格式
     */
    public static String formatIsoDate(long date) {
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
        return newFormat.format(new Date(date));
    }

    /**
     * 格式化时间戳
     */
    public static String formatLocalDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("");
        return format.format(new Date(time));
    }

    /**
     * 将时间戳转为yyyy-MM-dd HH:mm:ss格式
     */
    public static String formatDateTimeSeconds(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(time));
    }

    /**
     * 格式化时间戳
     */
    public static String formatLocalDateDefault(long time) {
        SimpleDateFormat format = new SimpleDateFormat("");
        return format.format(new Date(time));
    }

    /**
     * 格式化时间戳（用于日期比较）
     */
    public static String formatDayKey(long time) {
        SimpleDateFormat format = new SimpleDateFormat("");
        return format.format(new Date(time));
    }

    /**
     * 将时间戳转为MM/dd/yyyy格式
     */
    public static String formatUsDate(long time) {
        SimpleDateFormat newFormat = new SimpleDateFormat("MM/dd/yyyy");// 定义美国格式
        return newFormat.format(new Date(time));
    }

    /**
     * 将时间戳转为MMM d, yyyy格式（英文环境）
     */
    public static String formatMonthDayYearEnglish(long time) {
        SimpleDateFormat newFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
        return newFormat.format(new Date(time));
    }

    /**
     * 将时间戳按本地时区格式化
     */
    public static String formatLocalDateTimeAlt(long time) {
        Date dateObj = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("");
        TimeZone localTimeZone = TimeZone.getDefault();
        sdf.setTimeZone(localTimeZone);
        return sdf.format(dateObj);
    }

    /**
     * 将时间戳按GMT+8时区格式化
     */
    public static String formatGmt8(long time) {
        SimpleDateFormat newFormat = new SimpleDateFormat("");
        newFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return newFormat.format(new Date(time));
    }

    /**
     * 获取今天日期对应的时间戳（毫秒级）
     */
    public static long todayStartMillis() {
        return parseDateTime(formatIsoDate(System.currentTimeMillis()) + "");
    }

    // ---------------------- 其他业务方法 ----------------------
    public static boolean isThreeDaysPassed() {
        long lastFetchTime = PreferenceUtils.getLong2(App.getInstance(), Constants.KEY_LAST_THREE_DAY_CHECK, 0);
        return System.currentTimeMillis() - lastFetchTime > 3 * 24 * 60 * 60 * 1000L;
    }

    public static boolean isOneDayPassed() {
        long lastFetchTime = PreferenceUtils.getLong2(App.getInstance(), Constants.KEY_LAST_DAILY_CHECK, 0);
        return System.currentTimeMillis() - lastFetchTime > 24 * 60 * 60 * 1000L;
    }

    public static boolean isDayChanged() {
        String savedDate = PreferenceUtils.getString2(App.getInstance(), Constants.KEY_LAST_CHECK_DATE, "0");
        return !TextUtils.equals(savedDate, formatDayKey(System.currentTimeMillis()));
    }

    // 时间单位换算
    public static long minutesToMillis(int minutes) {
        return minutes * 60L * 1000;
    }

    public static long minutesToSeconds(int minutes) {
        return minutes * 60;
    }

    public static long hoursToMillis(int hours) {
        return hours * 60L * 60 * 1000;
    }

    public static long hoursToSeconds(int hours) {
        return hours * 60 * 60;
    }

    // Midnight of today, local time, in milliseconds.
    public static long getDayTime() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
