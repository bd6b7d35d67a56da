/*
 * Listener for BLE notification setup results and each changed characteristic value, given as raw
 * bytes.
 */
package com.renneza.echo.ui.base

import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

interface OnNotifyCallback {
    fun onNotifySuccess(device: BleDevice)

    fun onCharacteristicChanged(device: BleDevice?, data: ByteArray)

    fun onNotifyFailure(exception: BleException)
}
