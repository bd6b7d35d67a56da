/*
 * Converts between epoch milliseconds, Date objects and strings with SimpleDateFormat, turns
 * second counts into clock or Chinese unit strings, and picks relative labels such as minutes ago
 * or yesterday. Each call builds its own formatter, so formatters share no state; the only shared
 * values are the private pattern and unit fields at the end. The "GMT" methods treat their input
 * as a GMT timestamp and add the default zone's raw offset before formatting, while formatUnixTime
 * formats the value as given. Raw offset leaves out daylight saving, so all these shifts are whole
 * standard-zone offsets.
 */
package com.renneza.echo.utils

import android.text.TextUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * 时间戳 工具类
 */
@Suppress("LocalVariableName", "unused")
object DateStampUtils {
    /**
     * Read on every access, so it follows any later change to the JVM default zone.
     */
    val timeZone: TimeZone
        get() = TimeZone.getDefault()

    fun parseDate(date: String): Date? {
        return parseDate(date, FORMAT)
    }

    /**
     * The pattern is applied in the default locale; a string that does not match makes this print
     * the stack trace and return null.
     */
    fun parseDate(date: String, format: String): Date? {
        var parsedDate: Date? = null
        val sdf = SimpleDateFormat(format)
        try {
            parsedDate = sdf.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return parsedDate
    }

    fun formatTime(date: Date): String {
        return formatDate(date, FORMAT)
    }

    fun formatDate(date: Date): String {
        return formatDate(date, FORMAT_DATE)
    }

    fun formatDate(date: Date, format: String): String {
        val sdf = SimpleDateFormat(format)
        return sdf.format(date)
    }

    fun formatUnixTime(unixTime: Long): String {
        return formatUnixTime(unixTime, FORMAT)
    }

    /**
     * The Long is formatted as epoch milliseconds in the default zone, with no shift.
     */
    fun formatUnixTime(unixTime: Long, format: String): String {
        val sdf = SimpleDateFormat(format)
        return sdf.format(unixTime)
    }

    fun formatGMTUnixTime(gmtUnixTime: Long): String {
        return formatGMTUnixTime(gmtUnixTime, FORMAT)
    }

    /**
     * Example in a UTC+8 default zone (raw offset 28,800,000 ms): input 0 becomes 28,800,000,
     * which the default-zone formatter prints as "1970-01-01 16:00:00".
     */
    fun formatGMTUnixTime(gmtUnixTime: Long, format: String): String {
        val sdf = SimpleDateFormat(format)
        val timeZone = TimeZone.getDefault()
        return sdf.format(gmtUnixTime + timeZone.rawOffset)
    }

    /**
     * No offset is added; the zone is applied by the formatter itself.
     */
    fun formatTime(gmtUnixTime: Long, format: String, timeZone: TimeZone): String {
        val formater = SimpleDateFormat(format)
        formater.timeZone = timeZone
        return formater.format(gmtUnixTime)
    }

    fun getDate(unixTime: Long): Date {
        return Date(unixTime)
    }

    fun getGMTDate(gmtUnixTime: Long): Date {
        val timeZone = TimeZone.getDefault()
        return Date(gmtUnixTime + timeZone.rawOffset)
    }

    /**
     * Inverse of getCurrentTimeZoneUnixTime: subtracting the raw offset undoes the addition, so
     * the two round-trip exactly.
     */
    fun getGMTUnixTime(unixTime: Long): Long {
        val timeZone = TimeZone.getDefault()
        return unixTime - timeZone.rawOffset
    }

    fun getCurrentTimeZoneUnixTime(gmtUnixTime: Long): Long {
        val timeZone = TimeZone.getDefault()
        return gmtUnixTime + timeZone.rawOffset
    }

    /**
     * 获得GMT时间戳
     */
    fun getGMTUnixTimeByCalendar(): Long {
        val cal = Calendar.getInstance()
        val unixTime = cal.timeInMillis
        val timeZone = TimeZone.getDefault()
        return unixTime - timeZone.rawOffset
    }

    fun getUnixTimeByCalendar(): Long {
        val cal = Calendar.getInstance()
        return cal.timeInMillis
    }

    /**
     * Example with oldZone UTC+8 and newZone UTC: timeOffset is 28,800,000, so the result is 8
     * hours earlier; a null date gives null.
     */
    fun changeTimeZone(date: Date?, oldZone: TimeZone, newZone: TimeZone): Date? {
        var dateTmp: Date? = null
        if (date != null) {
            var timeInMillis = date.time
            val timeOffset = oldZone.rawOffset - newZone.rawOffset
            timeInMillis -= timeOffset
            dateTmp = Date(timeInMillis)
        }
        return dateTmp
    }

    /**
     * Same shift as getGMTUnixTime, but with the given zone's offset in place of the default
     * zone's.
     */
    fun changeTimeZone(time: Long, timeZone: TimeZone): Long {
        return time - timeZone.rawOffset
    }

    /**
     * 格式化时间 时:分:秒
     */
    fun formatTime(seconds: Long): String {
        // Example: 3725 seconds gives hours 1, minutes 62 - 60 = 2 and sec 5, printed "01:02:05";
        // hours are not wrapped at 24, so 90000 prints "25:00:00".
        var hours: Long = 0
        var minutes: Long = 0
        var sec: Long = 0
        // 时
        hours = seconds / TIME_NUMBERS / TIME_NUMBERS
        // 分
        if (seconds / TIME_NUMBERS - hours * TIME_NUMBERS > 0) {
            minutes = (seconds / TIME_NUMBERS - hours * TIME_NUMBERS).toInt().toLong()
        }
        // 秒
        if (seconds >= TIME_NUMBERS) {
            sec = seconds % TIME_NUMBERS
        } else {
            sec = seconds
        }

        var hourStr = if (hours < 10) "0$hours" else hours.toString()
        var minuteStr = if (minutes < 10) "0$minutes" else minutes.toString()
        var secStr = if (sec < 10) "0$sec" else sec.toString()
        return hourStr + ":" + minuteStr + ":" + secStr
    }

    /**
     * 自动生成 x天 y小时 z分钟 w秒
     */
    fun formatDay(seconds: Long): String {
        // Example: 90061 seconds gives 1 day, remainder 3661, then 1 hour, 1 minute and 1 second,
        // printed "1天1小时1分钟1秒"; a zero unit is left out, so 0 gives an empty string.
        var day: Long = 0
        var hours: Long = 0
        var minutes: Long = 0
        var sec: Long = 0
        // 天
        day = seconds / TIME_NUMBERS / TIME_NUMBERS / TIME_HOURSES
        hours = seconds % (TIME_NUMBERS * TIME_NUMBERS * TIME_HOURSES) / TIME_NUMBERS / TIME_NUMBERS
        minutes = seconds % (TIME_NUMBERS * TIME_NUMBERS * TIME_HOURSES) % (TIME_NUMBERS * TIME_NUMBERS) / TIME_NUMBERS
        sec = seconds % (TIME_NUMBERS * TIME_NUMBERS * TIME_HOURSES) % (TIME_NUMBERS * TIME_NUMBERS) % TIME_NUMBERS

        var sb = StringBuilder()
        sb.append(if (day == 0L) "" else day.toString() + "天")
        sb.append(if (hours == 0L) "" else hours.toString() + "小时")
        sb.append(if (minutes == 0L) "" else minutes.toString() + "分钟")
        sb.append(if (sec == 0L) "" else sec.toString() + "秒")
        return sb.toString()
    }


    /**
     * @param second 秒
     * @param divider 分隔符
     * @param dayStr 天
     * @param hourStr 小时
     * @param minuteStr　分
     * @param secondStr 秒字符串
     */
    fun formatDay(second: Long, divider: String, dayStr: String?, hourStr: String?, minuteStr: String?,
                  secondStr: String?): String {
        // Empty or null unit labels become "", so the number is printed with no suffix.
        var dayStr = dayStr
        var divider = divider
        var hourStr = hourStr
        var minuteStr = minuteStr
        var secondStr = secondStr
        if (TextUtils.isEmpty(dayStr)) {
            dayStr = ""
        }
        if (TextUtils.isEmpty(hourStr)) {
            hourStr = ""
        }
        if (TextUtils.isEmpty(minuteStr)) {
            minuteStr = ""
        }
        if (TextUtils.isEmpty(secondStr)) {
            secondStr = ""
        }
        var day: Long = 0
        var hours: Long = 0
        var minutes: Long = 0
        var sec: Long = 0
        // 天
        day = second / TIME_NUMBERS / TIME_NUMBERS / TIME_HOURSES
        hours = second % (TIME_NUMBERS * TIME_NUMBERS * TIME_HOURSES) / TIME_NUMBERS / TIME_NUMBERS
        minutes = second % (TIME_NUMBERS * TIME_NUMBERS * TIME_HOURSES) % (TIME_NUMBERS * TIME_NUMBERS) / TIME_NUMBERS
        sec = second % (TIME_NUMBERS * TIME_NUMBERS * TIME_HOURSES) % (TIME_NUMBERS * TIME_NUMBERS) % TIME_NUMBERS
        var sb = StringBuilder()
        // The divider follows the first three parts even when a part is left out. Example: 3600
        // with divider ":" and labels "d", "h", "m", "s" gives ":1h::".
        sb.append(if (day == 0L) "" else day.toString() + dayStr).append(divider)
        sb.append(if (hours == 0L) "" else hours.toString() + hourStr).append(divider)
        sb.append(if (minutes == 0L) "" else minutes.toString() + minuteStr).append(
                divider)
        sb.append(if (sec == 0L) "" else sec.toString() + secondStr)
        return sb.toString()
    }

    /**
     * Only minutes within the hour are shown: 3725 with ":" and prefixZero gives "02:05", with the
     * hour dropped; an empty divider becomes ":".
     */
    fun formatMiute(second: Long, divider: String, prefixZero: Boolean): String {
        var divider = divider
        if (TextUtils.isEmpty(divider)) {
            divider = ":"
        }
        var minutes: Long = 0
        var sec: Long = 0
        minutes = second % (TIME_NUMBERS * TIME_NUMBERS * TIME_HOURSES) % (TIME_NUMBERS * TIME_NUMBERS) / TIME_NUMBERS
        sec = second % (TIME_NUMBERS * TIME_NUMBERS * TIME_HOURSES) % (TIME_NUMBERS * TIME_NUMBERS) % TIME_NUMBERS
        return (if (prefixZero && (minutes <= 9 && minutes >= 0)) "0" + minutes else minutes.toString()) + divider +
                if (prefixZero && (sec <= 9 && sec >= 0)) "0" + sec else sec.toString()
    }


    /**
     * 自动化显示时间差，如：117分钟、昨天**:**。会处理大于今天的时间，如：10月8日、前天**:**
     */
    fun getDiffTime(date: Long): String {
        // The input is treated as a GMT timestamp and shifted by the default raw offset before any
        // calendar field is compared with now.
        val date = getCurrentTimeZoneUnixTime(date)
        var strTime = ""
        val c = Calendar.getInstance()
        val cc = Calendar.getInstance()
        cc.timeInMillis = date
        if (c.get(Calendar.YEAR) == cc.get(Calendar.YEAR)) {
            if (c.get(Calendar.MONTH) == cc.get(Calendar.MONTH)) {
                if (c.get(Calendar.DAY_OF_MONTH) == cc.get(Calendar.DAY_OF_MONTH)) {
                    val tmpDate = Date()
                    // The gap is absolute, so a time up to an hour in the future also gets a
                    // minute count. Example: a gap of 150,000 ms gives 150000 / 1000 / 60 = 2,
                    // printed "2分钟".
                    val tmp = Math.abs(tmpDate.time - date)
                    if (tmp < TIME_NUMBERS * TIME_NUMBERS * TIME_MILLISECONDS) {
                        val p = ((tmp / TIME_MILLISECONDS / TIME_NUMBERS)).toInt().toFloat()
                        if (p < 1) {
                            strTime = "刚刚"
                        } else {
                            strTime = "" + p.toInt() + "分钟"
                        }
                    } else {
                        // "H:mm" pads the minutes, so 9:05 prints as "9:05".
                        strTime = formatUnixTime(date, "H:mm")
                    }
                } else {
                    // c is moved back one day at a time, and only the day of the month is
                    // compared, to tell yesterday and the day before from older dates.
                    c.add(Calendar.DATE, -1)
                    if (c.get(Calendar.DAY_OF_MONTH) == cc.get(Calendar.DAY_OF_MONTH)) {
                        strTime = "昨天" + formatUnixTime(date, "H:mm")
                    } else {
                        c.add(Calendar.DATE, -1)
                        if (c.get(Calendar.DAY_OF_MONTH) == cc.get(Calendar.DAY_OF_MONTH)) {
                            strTime = "前天" + formatUnixTime(date, "H:mm")
                        } else {
                            strTime = formatUnixTime(date, "M月d日")
                        }
                    }
                }
            } else {
                strTime = formatUnixTime(date, "M月d日")
            }
        } else {
            // Dates from another year keep the year, with a trailing space in the pattern.
            strTime = formatUnixTime(date, "y年M月d日 ")
        }
        return strTime
    }


    fun getDiffYear(date: Long): String {
        val date = getCurrentTimeZoneUnixTime(date)
        var strTime = ""
        val c = Calendar.getInstance()
        val cc = Calendar.getInstance()
        cc.timeInMillis = date
        if (c.get(Calendar.YEAR) == cc.get(Calendar.YEAR)) {
            // Within the current year the month, day and time are shown; otherwise only the full
            // date.
            strTime = formatUnixTime(date, "MM-dd HH:mm")
        } else {
            strTime = formatUnixTime(date, "yyyy-MM-dd")
        }
        return strTime
    }


    /**
     * 默认的时间格式
     */
    fun getDefaultTime(date: Long): String {
        // This and the getStandardize methods below all go through formatGMTUnixTime, so each
        // applies the raw-offset shift before formatting.
        return DateStampUtils.getFormatTime(FORMAT, date)
    }

    /**
     * @param format 时间的格式
     * @param date 时间
     */
    fun getFormatTime(format: String, date: Long): String {
        return DateStampUtils.formatGMTUnixTime(date, format)
    }

    /**
     * 日期显示的格式
     */
    fun getStandardizeDate(date: Long): String {
        return DateStampUtils.formatGMTUnixTime(date, FORMAT_DATE)
    }

    /**
     * 日期显示的格式
     */
    fun getStandardizeDate2(date: Long): String {
        return DateStampUtils.formatGMTUnixTime(date, FORMAT_DATE_2)
    }

    /**
     * 时间显示的格式
     */
    fun getStandardizeTime(date: Long): String {
        return DateStampUtils.formatGMTUnixTime(date, FORMAT_TIME)
    }

    /**
     * 时间显示的格式2
     */
    fun getStandardizeTime2(date: Long): String {
        return DateStampUtils.formatGMTUnixTime(date, FORMAT_TIME_2)
    }

    /**
     * 中文显示的日期格式
     */
    fun getStandardizeChinese(date: Long): String {
        return DateStampUtils.formatGMTUnixTime(date, FORMAT_CHINESE)
    }

    /**
     * Unit sizes are Int; mixed with Long arguments they widen to Long, and the largest product
     * used, 60 * 60 * 24 = 86,400, fits easily in an Int.
     */
    private var TIME_MILLISECONDS = 1000
    private var TIME_NUMBERS = 60
    private var TIME_HOURSES = 24


    /**
     * Patterns use HH for a 24-hour clock, so "yyyy-MM-dd HH:mm:ss" prints e.g. "2000-01-02
     * 13:05:09".
     */
    private var FORMAT = "yyyy-MM-dd HH:mm:ss"
    private var FORMAT_CHINESE = "yyyy年MM月dd日 HH:mm"
    private var FORMAT_DATE = "yyyy-MM-dd"
    private var FORMAT_DATE_2 = "yyyy.MM.dd"
    private var FORMAT_TIME = "HH:mm:ss"
    private var FORMAT_TIME_2 = "HH:mm"
}
