package com.renneza.echo.core.event

/**
 * Alarm event.
 * 闹钟事件
 */
class AlarmEvent() {


}
