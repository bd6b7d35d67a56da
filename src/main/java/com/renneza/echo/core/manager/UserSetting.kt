/*
 * Per-user do-not-disturb and alarm preferences, stored as JSON by UserSettingManager under each
 * user id.
 */
package com.renneza.echo.core.manager

class UserSetting {
    var isDisturb = false

    var disturbTime = ""

    var durationIndex = 4

    /**
     * Seven flags, all set true by default.
     */
    var disturbCycle = BooleanArray(7).apply {
        for (b in this.indices) {
            this[b] = true
        }
    }

    var disturbStartTime = "00:00"

    var disturbEndTime = "00:00"

    var isHelpPlan = false

    var pushTime: Long = 0

    var alarmRingIndex = 0
}
