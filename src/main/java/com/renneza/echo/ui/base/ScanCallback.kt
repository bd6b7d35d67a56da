/*
 * Listener for a BLE scan's start, each device found, and the final list.
 */
package com.renneza.echo.ui.base

import com.clj.fastble.data.BleDevice

interface ScanCallback {

    fun onScanStarted(success: Boolean)

    fun onScanning(bleDevice: BleDevice?)

    fun onScanFinished(scanResultList: MutableList<BleDevice>?)
}
