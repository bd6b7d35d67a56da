/*
 * Listener that receives a BLE signal strength reading, or its failure.
 */
package com.renneza.echo.ui.base

import com.clj.fastble.exception.BleException

interface OnRssiCallback {
    fun onRssiSuccess(rssi: Int)

    fun onRssiFailure(exception: BleException)
}
