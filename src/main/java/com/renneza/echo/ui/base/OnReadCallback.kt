/*
 * Listener that receives the bytes of a BLE read, or its failure.
 */
package com.renneza.echo.ui.base

import com.clj.fastble.exception.BleException

interface OnReadCallback {
    fun onRead(data: ByteArray?)

    fun onReadFailure(exception: BleException?)
}
