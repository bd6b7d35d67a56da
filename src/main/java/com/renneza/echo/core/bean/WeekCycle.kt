/*
 * Day-of-week label paired with a mutable selection flag.
 */
package com.renneza.echo.core.bean

data class WeekCycle(val dayOfWeek: String, var isSelected: Boolean)
