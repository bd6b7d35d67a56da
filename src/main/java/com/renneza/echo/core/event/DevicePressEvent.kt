/*
 * Mutable press record; every field starts at zero or null until set.
 */
package com.renneza.echo.core.event

import android.bluetooth.BluetoothDevice

class DevicePressEvent {
    var downTime: Long = 0
    var upTime: Long = 0
    var data: Byte = 0
    var mBluetoothDevice: BluetoothDevice? = null
}
