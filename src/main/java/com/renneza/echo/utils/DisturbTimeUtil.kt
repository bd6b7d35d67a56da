/*
 * Builds the label for a weekly do-not-disturb cycle and decides whether the current moment falls
 * inside the user's quiet window. Both methods read the same seven-flag array, with index 0 for
 * Monday through index 6 for Sunday, as the day-of-week mapping in isDisturbTime shows. The label
 * method checks three preset patterns before falling back to listing day names. The window check
 * combines the enabled switch, today's flag and the start and end times.
 */
package com.renneza.echo.utils

import android.content.res.Resources
import android.text.format.DateUtils

import com.renneza.echo.R
import com.renneza.echo.core.manager.UserSetting

import java.util.Calendar
import java.util.Date

/**
 * 关于消息免打扰时间相关Util
 *
 */
object DisturbTimeUtil {
    /**
     * 展示免打扰时间
     * @param resources 需要string文件
     * @param disturbCycle 免打扰周期
     * @param weekDayArray 周一到周日
     * @param disturbCycleTimeList used for cache week day,so that object will not be create again and again.
     */
    @Suppress("UNCHECKED_CAST")
    fun disturbTimeStr(resources: Resources,
                       disturbCycle: BooleanArray,
                       weekDayArray: Array<String>,
                       disturbCycleTimeList: MutableList<String> = arrayListOf()
    ): String {
        // The array must hold at least seven flags. All set gives the every_day string, Monday to
        // Friday only gives work_day, and Saturday and Sunday only gives the weekday string
        // resource.
        return if (disturbCycle[0] &&
                disturbCycle[1] &&
                disturbCycle[2] &&
                disturbCycle[3] &&
                disturbCycle[4] &&
                disturbCycle[5] &&
                disturbCycle[6]) {
            resources.getString(R.string.every_day)
        } else if (disturbCycle[0] &&
                disturbCycle[1] &&
                disturbCycle[2] &&
                disturbCycle[3] &&
                disturbCycle[4] &&
                !disturbCycle[5] &&
                !disturbCycle[6]) {
            resources.getString(R.string.work_day)
        } else if (!disturbCycle[0] &&
                !disturbCycle[1] &&
                !disturbCycle[2] &&
                !disturbCycle[3] &&
                !disturbCycle[4] &&
                disturbCycle[5] &&
                disturbCycle[6]) {
            resources.getString(R.string.weekday)
        } else {
            // The caller's list is cleared and refilled on each call, so it can be reused across
            // calls. Example: flags set at 0, 2 and 6 join weekDayArray[0], [2] and [6] with "、";
            // no flags set gives "".
            disturbCycleTimeList.clear()
            var index = 0
            for (cycle in disturbCycle) {
                if (cycle) disturbCycleTimeList.add(weekDayArray[index])
                index++
            }
            disturbCycleTimeList.joinToString("、")
        }
    }


    fun isDisturbTime(userSetting: UserSetting): kotlin.Boolean {
        val isDisturb = userSetting.isDisturb
        val startTimeStr = userSetting.disturbStartTime
        val endTimeStr = userSetting.disturbEndTime
        val disturbCycle = userSetting.disturbCycle
        // Start and end are expected as "HH:mm"; only hour and minute are set, so both calendars
        // keep today's date and the current seconds.
        val startArr = startTimeStr.split(":")
        val endArr = endTimeStr.split(":")
        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()
        calendarStart[Calendar.HOUR_OF_DAY] = startArr[0].toInt()
        calendarStart[Calendar.MINUTE] = startArr[1].toInt()
        calendarEnd[Calendar.HOUR_OF_DAY] = endArr[0].toInt()
        calendarEnd[Calendar.MINUTE] = endArr[1].toInt()
        var startTime = calendarStart.time
        var endTime = calendarEnd.time
        // Captured once so the window shift and both bound checks use the same instant. Example:
        // start 22:00, end 07:00, now 23:00; now is not before today's 07:00, so the end moves to
        // tomorrow at 07:00.
        val curTime = Date()
        // When start is not earlier than end (equal is all day, as MineActivity shows it), the
        // window runs over midnight: it began yesterday if now is before today's end time, else it
        // ends tomorrow.
        if (startTimeStr >= endTimeStr) {
            // 跨天时开始时间提前一天
            if (curTime.before(endTime)) startTime = Date(startTime.time - DateUtils.DAY_IN_MILLIS)
            else endTime = Date(endTime.time + DateUtils.DAY_IN_MILLIS)
        }
        // Reusing calendarStart is harmless here because startTime was already taken out as a
        // Date.
        calendarStart.time = curTime
        val dayOfWeek = calendarStart[Calendar.DAY_OF_WEEK]
        val curday: Boolean
        // Calendar counts Sunday as 1, so Sunday maps to index 6 and Monday (2) through Saturday
        // (7) map to indexes 0 to 5.
        if (dayOfWeek == 1) {
            curday = disturbCycle[6]
        } else {
            curday = disturbCycle[dayOfWeek - 2]
        }
        // Both bounds are inclusive, so a moment exactly at the start or end counts as inside the
        // window.
        return isDisturb &&
                curday &&
                (curTime.after(startTime) || curTime == startTime) &&
                (curTime.before(endTime) || curTime == endTime)
    }

}
