/*
 * Listener told of a finished BLE write's bytes, or of its failure.
 */
package com.renneza.echo.ui.base

import com.clj.fastble.exception.BleException

interface OnWriteCallback {
    fun onWriteSuccess(data: ByteArray?)

    fun onWriteFailure(exception: BleException?)
}
