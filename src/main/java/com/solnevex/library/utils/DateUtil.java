/*
 * Static helpers that convert between Date and String with SimpleDateFormat patterns, build string
 * lists for date pickers, and format durations as clock text or Chinese unit text. The three
 * day-list builders call formatDateList, which calls formatDate once per day to append a "年月日"
 * label. formatDate adds a weekday from getWeek whenever the static sShowWeek flag is true. Only
 * initDateTimePicker(boolean) changes that flag, so its last value carries over to later calls of
 * the other two builders. Parse failures are printed and become null, an empty string or the
 * unchanged input, depending on the method.
 */
package com.solnevex.library.utils;

import android.content.Context;

import com.solnevex.library.bean.YearBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 功能描述：日期操作帮助类
 * <p>
 * <p>
 */
public class DateUtil {
    /**
     * Set by initDate and held statically until initDate is called again.
     */
    private static Context context;

    /**
     * Public, non-final pattern strings. PATTERN_YMD uses slashes and PATTERN_Y uses dashes, and
     * formatDateStr and formatOrDate convert from the first to the second. PATTERN equals
     * PATTERN_YMD_HM, and PATTERN_S equals PATTERN_YMD_HMS.
     */
    public static String PATTERN_YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    public static String PATTERN_YMD = "yyyy/MM/dd";
    public static String PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";
    public static String PATTERN = "yyyy-MM-dd HH:mm";
    public static String PATTERN_MM_DD_HH_MM = "MM-dd HH:mm";
    public static String PATTERN_Y = "yyyy-MM-dd";
    public static String PATTERN_MM_DD = "MM-dd";
    public static String PATTERN_Y_M = "yyyy-MM";
    public static String PATTERN_YYYY = "yyyy年";
    public static String PATTERN_S = "yyyy-MM-dd HH:mm:ss";
    public static String PATTERN_HH_MM_SS = "HH:mm:ss";
    public static String PATTERN_HH_MM = "HH:mm";

    /**
     * Three days in milliseconds (259,200,000). The cast to long comes before the multiplication,
     * so the product is computed as long.
     */
    public static long AFTERDAY = (long) 3 * 24 * 60 * 60 * 1000;

    /**
     * 3,600,000 ms, which fits in an int; used by formatTime and betweenTime.
     */
    private static final int ONE_HOUR = 1000 * 60 * 60;

    private static final int ONE_MIN = 1000 * 60;

    private static final int ONE_SECOND = 1000;


    /**
     * 初始化DateUtil
     *
     * @param context
     */
    public static void initDate(Context context) {
        DateUtil.context = context;
    }

    /**
     * Returns null for empty input or when parsing fails. Every exception is caught here,
     * including IllegalArgumentException from a bad pattern, and a new formatter is built on each
     * call.
     */
    public static Date parse(String strDate, String pattern) {
        Date date = null;
        if (!StringUtils.isEmpty(strDate)) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(pattern);
                date = df.parse(strDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Returns "" for a null date. A bad pattern is not caught, so IllegalArgumentException
     * propagates to the caller.
     */
    public static String format(Date date, String pattern) {
        String returnValue = "";

        if (date != null) {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            returnValue = df.format(date);
        }

        return (returnValue);
    }

    /**
     * Same result as parse, but only ParseException is caught, so a bad pattern throws.
     */
    public static Date format(String dateStr, String pattern) {
        Date returnValue = null;

        if (!StringUtils.isEmpty(dateStr)) {
            SimpleDateFormat df = new SimpleDateFormat(pattern);

            try {
                returnValue = df.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return (returnValue);
    }


    /**
     * Formats the current instant in the default time zone as "yyyy-MM".
     */
    public static String currentMonth() {

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return sdf.format(calendar.getTime());
    }

    /**
     * Same body as initDateTimePicker(): one label per day from today through December 31 of the
     * year three years ahead. Week names follow whatever sShowWeek currently holds.
     */
    public static List<String> initDateBeanTimePicker() {
        // 创建Calendar对象进行日期处理。
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化年份
        List<String> dateList = new ArrayList<>();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Covers four calendar years: the current one from today's date, then three whole years
        // starting at January 1.
        for (int startYear = currentYear; startYear <= currentYear + 3; startYear++) {
            if (startYear == currentYear) {
                // 初始化月份。
                formatDateList(dateList, startYear, currentMonth, currentDay);
            } else {
                // 初始化月份。
                formatDateList(dateList, startYear, 1, 1);
            }
        }

        return dateList;
    }

    public static List<String> initDateTimePicker() {
        // 创建Calendar对象进行日期处理。
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化年份
        List<String> dateList = new ArrayList<>();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        for (int startYear = currentYear; startYear <= currentYear + 3; startYear++) {
            if (startYear == currentYear) {
                // 初始化月份。
                formatDateList(dateList, startYear, currentMonth, currentDay);
            } else {
                // 初始化月份。
                formatDateList(dateList, startYear, 1, 1);
            }
        }

        return dateList;
    }

    /**
     * Shared across all callers of formatDate; it starts true and is changed only by
     * initDateTimePicker(boolean).
     */
    private static boolean sShowWeek = true;

    /**
     * 初始化时间
     *
     * @param showWeek 是否显示周
     * @return 日期列表
     */
    public static List<String> initDateTimePicker(boolean showWeek) {
        //是否显示周
        sShowWeek = showWeek;
        // 创建Calendar对象进行日期处理。
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化年份
        List<String> dateList = new ArrayList<>();
        // Calendar.MONTH is zero-based, hence the +1 so formatDateList receives months 1 through
        // 12.
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        for (int startYear = currentYear; startYear <= currentYear + 3; startYear++) {
            if (startYear == currentYear) {
                // 初始化月份。
                formatDateList(dateList, startYear, currentMonth, currentDay);
            } else {
                // 初始化月份。
                formatDateList(dateList, startYear, 1, 1);
            }
        }

        return dateList;
    }

    /**
     * Appends labels from (startYear, startMonth, startDay) through December 31 of startYear, with
     * month lengths hard-coded. For example, starting at 2/27 in a non-leap year yields 27 and 28,
     * then March 1 through 31, and so on.
     */
    private static void formatDateList(List<String> dateList, int startYear, int startMonth, int startDay) {
        // 初始化月份。
        for (int month = startMonth; month < 13; month++) {
            //当月任然从指定日期开始
            if (month != startMonth) {
                // startDay only limits the first month; every later month starts at day 1.
                startDay = 1;
            }

            // 初始化日期。
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10
                    || month == 12) {
                // The exclusive bound 32 gives days up to 31.
                for (int day = startDay; day < 32; day++) {
                    formatDate(dateList, startYear, month, day);
                }
            } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                for (int day = startDay; day < 31; day++) {
                    formatDate(dateList, startYear, month, day);
                }
            } else if (month == 2) {
                // 闰年判断条件
                if ((startYear % 4 == 0 && startYear % 100 != 0) || startYear % 400 == 0) {
                    // Gregorian leap rule, so 2000 gets 29 February days and 1900 gets 28. The
                    // bound 30 is exclusive.
                    for (int day = startDay; day < 30; day++) {
                        formatDate(dateList, startYear, month, day);
                    }
                } else {
                    for (int day = startDay; day < 29; day++) {
                        formatDate(dateList, startYear, month, day);
                    }
                }
            }
        }
    }

    /**
     * Returns today's offset in days counted from January 1 of the previous year, where January 1
     * of that year is 0. Example: on March 5 of a non-leap year after a 365-day year, the result
     * is 365 + 31 + 28 + 4 = 428.
     */
    public static int initDatePosition() {
        // 创建Calendar对象进行日期处理。
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // s and year hold the same current year; s is used for the leap test on the current
        // February.
        int s = calendar.get(Calendar.YEAR);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        int current = 0;
        // Runs exactly once, with y1 = year - 1, adding that whole year's length (365 or 366).
        for (int y1 = year - 1; y1 <= year - 1; y1++) {
            // 初始化月份。
            for (int m = 1; m < 13; m++) {
                if (m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10
                        || m == 12) {
                    current = current + 31;

                } else if (m == 4 || m == 6 || m == 9 || m == 11) {
                    current = current + 30;

                } else if (m == 2) {
                    // 闰年判断条件
                    if ((y1 % 4 == 0 && y1 % 100 != 0) || y1 % 400 == 0) {
                        current = current + 29;

                    } else {
                        current = current + 28;
                    }
                }
            }
        }

        // month is zero-based, so this adds only the completed months of the current year. In
        // January the loop does not run.
        for (int wm = 1; wm < month + 1; wm++) {
            if (wm == 1 || wm == 3 || wm == 5 || wm == 7 || wm == 8 || wm == 10
                    || wm == 12) {
                current = current + 31;

            } else if (wm == 4 || wm == 6 || wm == 9 || wm == 11) {
                current = current + 30;

            } else if (wm == 2) {
                // 闰年判断条件
                if ((s % 4 == 0 && s % 100 != 0) || s % 400 == 0) {
                    current = current + 29;

                } else {
                    current = current + 28;
                }
            }
        }

        // day is 1-based, so the first of the month adds nothing.
        current = current + (day - 1);

        return current;
    }

    /**
     * Month and day are not zero-padded; month 3 and day 5 give "3月5日". The weekday string is
     * rebuilt as "Y-M-D", and SimpleDateFormat accepts those unpadded numbers when getWeek parses
     * them.
     */
    public static void formatDate(List<String> dateList, int year, int month, int day) {
        if (sShowWeek) {
            dateList.add(year + "年" + month + "月" + day + "日" + " " + getWeek(year + "-" + month + "-" + day));
        } else {
            dateList.add(year + "年" + month + "月" + day + "日" + " ");
        }
    }

    /**
     * 根据输入的日期，计算是星期几
     *
     * @param pTime 格式为yyyy-MM-dd,如2012-09-12
     * @return 星期几
     */
    private static String getWeek(String pTime) {
        // Exactly one DAY_OF_WEEK test matches, so the result is a single weekday name. If parsing
        // fails, the calendar keeps the current instant and today's weekday is returned.
        String week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            week += "周日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            week += "周一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            week += "周二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            week += "周三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            week += "周四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            week += "周五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            week += "周六";
        }
        return week;
    }

    /**
     * 格式化 yyyy/MM/dd 格式到 yyyy-MM-dd
     *
     * @param string 源字符串
     * @return 格式化之后的格式
     */
    public static String formatDateStr(String string) {
        // Returns "" for empty input and the input unchanged when it does not parse. The formatter
        // is lenient and parse reads only a leading match, so trailing text such as a time is
        // dropped, and an out-of-range month rolls into the next year.
        if (StringUtils.isEmpty(string)) {
            string = "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YMD);
            try {
                Date date = sdf.parse(string);
                String rs = new SimpleDateFormat(PATTERN_Y).format(date);
                if (!StringUtils.isEmpty(rs)) {
                    string = rs;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return string;
    }

    /**
     * 将时间字符串从 sourceFormat 格式转换到 targetFormat 格式
     *
     * @param strDate 源字符串时间
     * @return 为空返回空，转换失败返回原字符串，成功返回格式化之后的格式
     */
    public static String formatString(String strDate, String sourceFormat, String targetFormat) {
        // If either format is empty, strDate comes back unchanged. A syntactically bad pattern
        // throws IllegalArgumentException, which is not caught here.
        if (StringUtils.isEmpty(strDate)) {
            strDate = "";
        } else if (!StringUtils.isEmpty(sourceFormat) && !StringUtils.isEmpty(targetFormat)) {
            SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat);
            try {
                Date date = sdf.parse(strDate);
                String rs = new SimpleDateFormat(targetFormat).format(date);
                if (!StringUtils.isEmpty(rs)) {
                    strDate = rs;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return strDate;
    }

    /**
     * 截取时间 前面有效的十位
     *
     * @param mDate 源时间字符串
     * @return 格式化之后的时间
     */
    public static String formatSubStringDate(String mDate) {
        // Ten characters is the length of "yyyy-MM-dd", so a longer "yyyy-MM-dd HH:mm:ss" value
        // keeps only its date part.
        if (StringUtils.isEmpty(mDate)) {
            return "";
        } else {
            if (mDate.length() > 10) {
                return mDate.substring(0, 10);
            } else {
                return mDate;
            }
        }
    }


    /**
     * 格式化 yyyy/MM/dd 或 yyyy-MM-dd 格式到 yyyy-MM-dd
     *
     * @param strDate 源时间字符串
     * @return 格式化之后的字符串
     */
    public static String formatOrDate(String strDate) {
        // Tries the slash pattern first and falls back to the dash pattern. If both fail, strDate
        // is returned as given.
        if (!StringUtils.isEmpty(strDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YMD);
            Date date = null;
            try {
                date = sdf.parse(strDate);
                String rs = new SimpleDateFormat(PATTERN_Y).format(date);
                if (!StringUtils.isEmpty(rs)) {
                    strDate = rs;
                }
            } catch (ParseException e) {
                // Reached only when the slash pattern fails; re-parsing with the dash pattern and
                // formatting again normalizes lenient values.
                SimpleDateFormat sdf2 = new SimpleDateFormat(PATTERN_Y);
                try {
                    date = sdf2.parse(strDate);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (date != null) {
                    String rs2 = new SimpleDateFormat(PATTERN_Y).format(date);
                    if (!StringUtils.isEmpty(rs2)) {
                        strDate = rs2;
                    }
                }
            }
        } else {
            strDate = "";
        }
        return strDate;
    }

    /**
     * Builds "park/" + yyyyMMddHHmmss + "_" + epoch millis + "_". The clock is read twice, so the
     * two parts can differ slightly, and the result ends with an underscore.
     */
    public static String formatDateName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String nowTime = dateFormat.format(new Date());
        String timeMillis = String.valueOf(System.currentTimeMillis());
        nowTime += "_" + timeMillis + "_";
        String ossUrl = "park/" + nowTime;
        return ossUrl;
    }

    /**
     * 获取后三天
     *
     * @param create_time
     * @return
     */
    public static String formatAfterDay(String create_time) {
        if (!StringUtils.isEmpty(create_time)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(PATTERN_S);
                Date date = format.parse(create_time);
                long time = date.getTime();
                // Adds exactly 72 hours of elapsed time rather than three calendar days, so the
                // wall-clock hour can shift across a daylight-saving change.
                long afterTime = time + AFTERDAY;
                date.setTime(afterTime);
                create_time = format.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            create_time = "";
        }
        return create_time;
    }

    /**
     * 将 11:11 设置在固定时间
     *
     * @param date Date
     * @param time String 11:11
     * @return 11:11的时间
     */
    public static String setTime(Date date, String time) {
        // Replaces hour and minute but keeps the date's seconds and milliseconds. The result is
        // Date.toString() text, not one of this class's patterns. A non-numeric part, a missing
        // minute part or a null date ends in the catch and returns "". A lenient hour such as 25
        // rolls into the next day.
        Date toDate = null;
        if (!StringUtils.isEmpty(time)) {
            String[] split;
            try {
                split = time.split(":");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(split[0]));
                calendar.set(Calendar.MINUTE, Integer.valueOf(split[1]));
                toDate = calendar.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return "";
        }
        return toDate == null ? "" : toDate.toString();
    }


    /**
     * 设置固定时间
     *
     * @param date
     * @param hour
     * @param minute
     * @return
     */
    public static Date setTime(Date date, int hour, int minute) {
        // Same hour and minute replacement as the String variant, but it returns the Date, or null
        // if any exception is thrown.
        Date toDate = null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            toDate = calendar.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toDate;
    }

    /**
     * Hours appear only when nonzero; minutes and seconds are always two digits. Examples:
     * 3,725,000 ms gives "01:02:05", and 65,000 ms gives "01:05". Hours of 100 or more are printed
     * in full.
     */
    public static String formatTime(long ms) {

        StringBuilder sb = new StringBuilder();
        int hour = (int) (ms / ONE_HOUR);
        int minute = (int) ((ms % ONE_HOUR) / ONE_MIN);
        int second = (int) ((ms % ONE_MIN) / ONE_SECOND);

        if (hour != 0) {
            if (hour < 10) {
                sb.append("0").append(hour).append(":");
            } else {
                sb.append(hour).append(":");
            }
        }
        if (minute == 0) {
            sb.append("00:");
        } else if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }

        if (second == 0) {
            sb.append("00");
        } else if (second < 10) {
            sb.append("0").append(second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

    /**
     * 获取停车时长
     *
     * @param seconds
     */

    public static String formatParkTime(long seconds) {

        String timeStr;

        // The thresholds are strict, and 60 seconds or less returns the bare number with no unit.
        // 3,600 s gives "60分钟", and leftover seconds are dropped. 90,061 s gives min 1501, hour 25
        // and min 1, so the result is "1天 1小时1分钟".
        if (seconds > 60) {

            long min = seconds / 60;
            timeStr = min + "分钟";

            if (min > 60) {
                long hour = min / 60;
                min = min % 60;

                timeStr = hour + "小时" + min + "分钟";

                if (hour > 24) {
                    long day = hour / 24;
                    long rhour = hour % 24;
                    timeStr = day + "天 " + rhour + "小时" + min + "分钟";
                }
            }
        } else {
            timeStr = seconds + "";

        }


        return timeStr;
    }


    /**
     * s转化为分或小时
     *
     * @param seconds
     * @return
     */
    public static String formatSeconds(long seconds) {
        // 60 seconds or less returns the bare number. Above that, "00:" plus the zero-padded
        // minutes, so 125 s gives "00:02" and 3,600 s gives "00:60". Over 60 minutes the form is
        // "HH:MM", so 3,661 s gives "01:01". Over 24 hours it is "D天 HH:MM", so 90,061 s gives "1天
        // 01:01".
        String timeStr;
        timeStr = seconds + "";
        if (seconds > 60) {
            long second = seconds % 60;
            long min = seconds / 60;
            timeStr = "00:" + addFormat(min);
            if (min > 60) {
                min = (seconds / 60) % 60;
                long hour = (seconds / 60) / 60;
                timeStr = addFormat(hour) + ":" + addFormat(min);
                if (hour > 24) {
                    hour = ((seconds / 60) / 60) % 24;
                    long day = ((seconds / 60) / 60) / 24;
                    timeStr = day + "天 " + addFormat(hour) + ":" + addFormat(min);
                }
            }
        }
        return timeStr;
    }

    /**
     * Pads only one-character results, so 7 becomes "07", while 123 and -5 stay as they are.
     */
    public static String addFormat(long cmt) {
        String str = cmt + "";
        if (str.length() == 1) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * Public and mutable; getYears() reads them at call time, inclusive on both ends.
     */
    public static int START_YEAR = 2010;
    public static int END_YEAR = 2099;

    public static List<String> getYears() {
        List<String> years = new ArrayList<>();
        for (int i = START_YEAR; i <= END_YEAR; i++) {
            years.add(i + "");
        }

        return years;
    }

    /**
     * Both ends are inclusive; startYear greater than end_year gives an empty list.
     */
    public static List<String> getYears(int startYear, int end_year) {
        List<String> years = new ArrayList<>();
        for (int i = startYear; i <= end_year; i++) {
            years.add(i + "");
        }

        return years;
    }

    /**
     * "01" through "12", zero-padded to match MM-style text.
     */
    public static List<String> getMonths() {
        List<String> months = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add(i + "");
            }
        }

        return months;
    }

    /**
     * endIndex is exclusive, so 4 gives "01", "02" and "03", and 1 or less gives an empty list.
     */
    public static List<String> getMonths(int endIndex) {
        List<String> months = new ArrayList<>();
        for (int i = 1; i < endIndex; i++) {
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add(i + "");
            }
        }

        return months;
    }

    /**
     * Months 1 through endIndex - 1 of mYear. parseInt runs inside the loop, so a non-numeric year
     * throws NumberFormatException only when at least one month is produced.
     */
    public static List<YearBean> getStartMonths(String mYear, int endIndex) {
        List<YearBean> months = new ArrayList<>();
        for (int i = 1; i < endIndex; i++) {
            YearBean mYearBean = new YearBean();
            mYearBean.setYear(Integer.parseInt(mYear));
            mYearBean.setMonth(i);
            months.add(mYearBean);
        }

        return months;
    }

    /**
     * Both startIndex and endIndex are inclusive.
     */
    public static List<YearBean> getStartAndEndMonths(String mYear, int startIndex, int endIndex) {
        List<YearBean> months = new ArrayList<>();
        for (int i = startIndex; i <= endIndex; i++) {
            YearBean mYearBean = new YearBean();
            mYearBean.setYear(Integer.parseInt(mYear));
            mYearBean.setMonth(i);
            months.add(mYearBean);
        }

        return months;
    }

    /**
     * Months endIndex through 12 inclusive.
     */
    public static List<YearBean> getEndMonths(String mYear, int endIndex) {
        List<YearBean> months = new ArrayList<>();
        for (int i = endIndex; i < 13; i++) {
            YearBean mYearBean = new YearBean();
            mYearBean.setYear(Integer.parseInt(mYear));
            mYearBean.setMonth(i);
            months.add(mYearBean);
        }

        return months;
    }

    /**
     * 获取一个月多少天
     *
     * @param year  哪年
     * @param month 几月
     * @return 一月内的天数
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so the 1-based month is shifted down.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // roll wraps DATE within the month without changing the month, so day 1 rolled back by one
        // lands on the month's last day. February in a leap year gives 29.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    public static List<String> getDaysOfMonth(int year, int month) {
        List<String> days = new ArrayList<>();
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        // Same last-day computation as getDaysByYearMonth, then "01" up to that day.
        int maxDate = a.get(Calendar.DATE);
        for (int i = 1; i <= maxDate; i++) {
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add(i + "");
            }
        }

        return days;
    }

    /**
     * 判断两个时间是否为同一天
     *
     * @param date1 Date
     * @param date2 Date
     * @return 是否为同一天
     */
    public static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Compares year, month and day of month in the default time zone, so two instants can
        // match here and differ in another zone.
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return isSameDate;
    }


    public static String formatDateFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeNow = dateFormat.format(new Date());
        // Resolution is one second, so two calls within the same second return the same name.
        return "IMG_" + timeNow + ".jpg";
    }

    /**
     * 判断两个时间相差是否超过一天
     *
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @return 相差是否超过一天
     */
    public static boolean betweenOneDay(Date beginDate, Date endDate) {
        long beginDateTime = beginDate.getTime();
        long endDateTime = endDate.getTime();
        // Strictly more than 86,400,000 ms. Exactly 24 hours, or an end before the begin, gives
        // false. The literal fits in an int.
        return endDateTime - beginDateTime > (24 * 60 * 60 * 1000);
    }

    /**
     * 输出日期距离多少时间
     *
     * @param beginDate
     * @param endDate
     * @return 时、分、秒
     */
    public static String[] betweenTime(Date beginDate, Date endDate) {
        String[] time = new String[3];
        // Hours are not capped at 24, so 30 hours gives "30". Example: 3,725,000 ms gives {"01",
        // "02", "05"}.
        long sub = endDate.getTime() - beginDate.getTime();
        int hour = (int) (sub / ONE_HOUR);
        int minute = (int) ((sub % ONE_HOUR) / ONE_MIN);
        int second = (int) ((sub % ONE_MIN) / ONE_SECOND);

        if (hour == 0) {
            time[0] = "00";
        } else if (hour < 10) {
            time[0] = "0" + hour;
        } else {
            time[0] = hour + "";
        }

        if (minute == 0) {
            time[1] = "00";
        } else if (minute < 10) {
            time[1] = "0" + minute;
        } else {
            time[1] = minute + "";
        }

        if (second == 0) {
            time[2] = "00";
        } else if (second < 10) {
            time[2] = "0" + second;
        } else {
            time[2] = second + "";
        }

        return time;
    }
}
