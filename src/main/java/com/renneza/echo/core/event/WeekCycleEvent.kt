package com.renneza.echo.core.event

/**
 * 星期周期事件
 */
data class WeekCycleEvent(val disturbCycleTimeList: BooleanArray)
