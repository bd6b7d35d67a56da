// Stand-in for FastBLE's BleNotifyCallback (this app's form: onNotifySuccess takes the device): notification enabled, each value notified, or failure.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess(BleDevice device);

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
