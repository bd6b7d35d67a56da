/*
 * Holds first and last received times and a Runnable for one MAC address.
 */
package com.renneza.echo.ui.base

class PressTime(val macAddress: String) {
    internal var firstReceivedTime: Long = 0
    internal var lastReceivedTime: Long = 0

    var runnable: Runnable? = null
}
