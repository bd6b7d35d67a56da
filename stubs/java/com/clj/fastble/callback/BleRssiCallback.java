// Stand-in for FastBLE's BleRssiCallback: the RSSI read from a connected device, or why the read failed.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleRssiCallback {
    public abstract void onRssiFailure(BleException exception);

    public abstract void onRssiSuccess(int rssi);
}
