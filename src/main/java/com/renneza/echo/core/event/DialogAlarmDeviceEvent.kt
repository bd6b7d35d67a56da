package com.renneza.echo.core.event

/**
 * Dialog alarm device event.
 * Alarm 提醒设备弹窗
 */
class DialogAlarmDeviceEvent(val isDismiss: Boolean)
