package com.calmeto.settlementFile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * One formatter is shared by every method. Each call sets its pattern and uses it under the
     * class lock, so threads cannot change it under each other. Results are always in
     * Asia/Shanghai time, whatever the JVM default zone is.
     */
    private static SimpleDateFormat df = new SimpleDateFormat();

    public static final String fromat_yyyyMMdd = "yyyyMMdd";
    public static final String fromat_HHmmss = "HHmmss";

    static {
        df.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /**
     * 根据用户传入的时间表示格式，返回传入时间的格式化字符串
     *
     * @param date      时间对象
     * @param pattern   时间的表现格式
     * @return
     */
    public static synchronized String format(Date date, String pattern) {
        // The pattern replaces whatever the last call set, so it must be applied before every
        // format or parse.
        df.applyPattern(pattern);
        return df.format(date);
    }

    public static String format(long date, String pattern) {
        return format(new Date(date), pattern);

    }

    /**
     * 日期格式转化
     *
     * @param strDate   日期字符串
     * @param pattern   日期转化的格式
     * @return
     * @throws java.text.ParseException
     */
    public static synchronized Date format(String strDate, String pattern) throws ParseException {
        Date date = null;
        // Null or empty input returns null without parsing. Unparseable text throws
        // ParseException.
        if (strDate != null && !strDate.isEmpty()) {
            df.applyPattern(pattern);
            date = df.parse(strDate);
        }
        return date;
    }

    /**
     * 默认输出时间，格式为“yyyyMMdd”
     * @param date  时间对象
     * @return
     */
    public static String normDateFormat(Date date) {
        return format(date, "yyyyMMdd");
    }

    /**
     * 默认输出时间，格式为“yyyyMMdd”
     *
     * @throws java.text.ParseException
     * @param strDate  时间字符串
     * @param pattern 时间字符串的格式
     * @return
     */
    public static String normDateFormat(String strDate, String pattern) throws ParseException {

        // If strDate is null or empty, dt is null and formatting it fails with an exception.
        Date dt = format(strDate, pattern);
        return normDateFormat(dt);
    }

    /**
     * 默认输出时间，格式为“HHmmss”
     * @param date 时间对象
     * @return
     */
    public static String normTimeFormat(Date date) {
        return format(date, "HHmmss");
    }

    /**
     * 默认输出当前天，格式为“yyyyMMdd”
     * @return
     */
    public static String getCurrentDate() {
        return normDateFormat(new Date());
    }

    /**
     * * 默认输出当前时间，格式为“HHmmss”
     * @return
     */
    public static String getCurrentTime() {
        return normTimeFormat(new Date());
    }
}
