/*
 * Listener for a BLE device connecting, disconnecting, or failing to connect.
 */
package com.renneza.echo.ui.base

import com.clj.fastble.data.BleDevice

interface OnConnectionChanged {

    fun onDisconnected(isActiveDisconnected: Boolean, bleDevice: BleDevice?)

    fun onConnected(bleDevice: BleDevice?)

    fun onConnectFailed(bleDevice: BleDevice?)
}
