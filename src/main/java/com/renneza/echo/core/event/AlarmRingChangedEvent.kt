/*
 * Carries the ring list together with the index of the selected entry.
 */
package com.renneza.echo.core.event

import com.renneza.echo.core.bean.Ring

class AlarmRingChangedEvent(
    /**
     * 闹钟铃声列表
     */
    val ringPathList: MutableList<Ring>,
    /**
     * 当前选中铃声索引
     */
    val ringSelectIndex: Int
) {
}
