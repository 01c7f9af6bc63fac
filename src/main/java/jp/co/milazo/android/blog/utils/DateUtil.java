/*
 * Converts between epoch seconds, Date and formatted strings in the device's default time zone,
 * unless one is passed in. Every method builds its own SimpleDateFormat. Failures differ by
 * method: the parsers return 0 or the input unchanged, but epoch strings that are not numbers
 * throw NumberFormatException.
 */
package jp.co.milazo.android.blog.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p>日付変換ユーティリティ (epoch 秒 / Date / 文字列)
 */
public class DateUtil {

    /** パターン指定のない変換で使う書式 */
    public static final String DEFAULT_PATTERN = "yyyy/MM/dd HH:mm";

    /** サーバーが返す日時文字列の書式 */
    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {}

    public static String dateToString(Date date, String pattern) {
        // A new SimpleDateFormat per call, because that class is not safe to share across threads.
        return new SimpleDateFormat(pattern, Locale.JAPAN).format(date);
    }

    public static String dateToString(Date date) {
        return dateToString(date, DEFAULT_PATTERN);
    }

    public static long dateToEpochSec(Date date) {
        // Integer division drops milliseconds; example: 1999 ms becomes 1 second.
        return date.getTime() / 1000L;
    }

    public static Date epochSecToDate(long epochSec) {
        return new Date(epochSec * 1000L);
    }

    public static String epochSecToString(long epochSec, String pattern) {
        return dateToString(epochSecToDate(epochSec), pattern);
    }

    public static String epochSecToString(String epochSec, String pattern) {
        // Long.parseLong throws NumberFormatException on a non-numeric or null string; nothing
        // here catches it.
        return epochSecToString(Long.parseLong(epochSec), pattern);
    }

    public static String epochSecToString(String epochSec, String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.JAPAN);
        // Formats in the given time zone instead of the device default.
        format.setTimeZone(timeZone);
        return format.format(epochSecToDate(Long.parseLong(epochSec)));
    }

    /**
     * @return 解析できない文字列は 0
     */
    public static long stringToEpochSec(String text, String pattern) {
        try {
            return dateToEpochSec(new SimpleDateFormat(pattern, Locale.JAPAN).parse(text));
        } catch (ParseException e) {
            // 0 stands for a parse failure and is also the epoch start, so callers cannot tell the
            // two apart.
            return 0;
        }
    }

    /** epoch 秒の文字列を既定の書式にする */
    public static String getStringDate(String epochSec) {
        return epochSecToString(epochSec, DEFAULT_PATTERN);
    }

    /**
     * @return 解析できない文字列はそのまま返す
     */
    public static String stringToString(String text, String inPattern, String outPattern) {
        try {
            return dateToString(new SimpleDateFormat(inPattern, Locale.JAPAN).parse(text), outPattern);
        } catch (ParseException e) {
            // An unparsable string is returned unchanged rather than formatted.
            return text;
        }
    }

    /** サーバーの日時文字列 (yyyy-MM-dd HH:mm:ss) を epoch 秒にする */
    public static long stringToLong(String text) {
        return stringToEpochSec(text, SERVER_PATTERN);
    }
}
