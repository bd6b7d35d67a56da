package com.renneza.echo.core.event

import com.renneza.echo.core.bean.HistoryLocation


/**
 * 历史轨迹事件
 */
data class HistoryLocationEvent(val historyLocation: HistoryLocation)
