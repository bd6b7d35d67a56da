// Stand-in for FastBLE's BleManager: BLE scan, GATT connect, read/write/notify/RSSI over the platform android.bluetooth API, callbacks on the main looper.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {
    private static final String TAG = "BleManager";
    /**
     * This fixed time is the whole scan; FastBLE takes the timeout (also ten seconds by default)
     * and any name, MAC or service filters from setScanRule, none of which is applied here.
     */
    private static final long SCAN_TIMEOUT = 10000;
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private Handler handler;
    private boolean log;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;

    private volatile BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback scanner;
    private BleScanCallback scanCallback;
    private List<BleDevice> scanResults;
    private final Runnable scanTimeout = this::finishScan;

    /**
     * Any number of devices may be linked at once here, while FastBLE caps the count with
     * setMaxConnectCount.
     */
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Starts the manager afresh for this application. */
    public void init(Application app) {
        context = app;
        handler = new Handler(Looper.getMainLooper());
        scanState = BleScanState.STATE_IDLE;
        scanner = null;
        scanCallback = null;
        connections.clear();
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        splitWriteNum = num;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int time) {
        operateTimeout = time;
        return this;
    }

    public boolean isSupportBle() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /** Scans for SCAN_TIMEOUT ms: onScanStarted, onScanning once per new device, then onScanFinished with all of them. */
    public void scan(final BleScanCallback callback) {
        onMain(() -> {
            BluetoothLeScanner leScanner = isBlueEnable() ? BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() : null;
            if (leScanner == null || scanState == BleScanState.STATE_SCANNING) {
                callback.onScanStarted(false);
                return;
            }
            scanState = BleScanState.STATE_SCANNING;
            scanCallback = callback;
            scanResults = new ArrayList<>();
            scanner = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    handler.post(() -> found(this, result));
                }

                @Override
                public void onScanFailed(int errorCode) {
                    handler.post(() -> {
                        if (scanner == this) finishScan();
                    });
                }
            };
            leScanner.startScan(scanner);
            callback.onScanStarted(true);
            handler.postDelayed(scanTimeout, SCAN_TIMEOUT);
        });
    }

    public void cancelScan() {
        onMain(this::finishScan);
    }

    private void found(ScanCallback from, ScanResult result) {
        if (scanner != from) return;
        ScanRecord record = result.getScanRecord();
        BleDevice device = new BleDevice(result.getDevice(), record == null ? null : record.getDeviceName());
        if (scanResults.contains(device)) return;
        scanResults.add(device);
        scanCallback.onScanning(device);
    }

    private void finishScan() {
        if (scanState != BleScanState.STATE_SCANNING) return;
        handler.removeCallbacks(scanTimeout);
        if (isBlueEnable()) BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(scanner);
        BleScanCallback callback = scanCallback;
        List<BleDevice> results = scanResults;
        scanner = null;
        scanCallback = null;
        scanState = BleScanState.STATE_IDLE;
        callback.onScanFinished(results);
    }

    /** Connects to the device with this MAC (upper-case, colon-separated), then discovers its services. */
    public void connect(final String mac, final BleGattCallback callback) {
        onMain(() -> {
            Connection old = connections.remove(mac);
            if (old != null) old.gatt.close();
            callback.onStartConnect();
            if (!isBlueEnable()) {
                callback.onConnectFail(null, failure("Bluetooth not enable!"));
                return;
            }
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
            Connection connection = new Connection(new BleDevice(device, null), callback);
            connections.put(mac, connection);
            connection.gatt = device.connectGatt(context, false, connection);
            if (connection.gatt == null) {
                connections.remove(mac);
                callback.onConnectFail(connection.device, failure("connectGatt failed"));
                return;
            }
            handler.postDelayed(connection.connectTimeout, connectOverTime);
        });
    }

    public boolean isConnected(BleDevice device) {
        return getConnectState(device) == BluetoothProfile.STATE_CONNECTED;
    }

    public int getConnectState(BleDevice device) {
        Connection connection = device == null ? null : connections.get(device.getMac());
        if (connection == null) return BluetoothProfile.STATE_DISCONNECTED;
        return connection.connected ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_CONNECTING;
    }

    /** Drops the link; the device's BleGattCallback then gets onDisconnected(true, ...). */
    public void disconnect(final BleDevice device) {
        onMain(() -> {
            Connection connection = device == null ? null : connections.get(device.getMac());
            if (connection != null) connection.disconnect();
        });
    }

    public void disconnectAllDevice() {
        onMain(() -> {
            for (Connection connection : new ArrayList<>(connections.values())) connection.disconnect();
        });
    }

    public void read(final BleDevice device, final String serviceUuid, final String characteristicUuid, final BleReadCallback callback) {
        onMain(() -> {
            Connection connection = connected(device);
            BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(serviceUuid, characteristicUuid);
            if (characteristic == null) {
                callback.onReadFailure(failure("this characteristic not found or device not connected"));
                return;
            }
            final UUID uuid = characteristic.getUuid();
            connection.reads.put(uuid, callback);
            Runnable fail = () -> {
                if (connection.reads.remove(uuid, callback)) callback.onReadFailure(failure("read timeout or failed"));
            };
            handler.postDelayed(fail, operateTimeout);
            if (!connection.gatt.readCharacteristic(characteristic)) fail.run();
        });
    }

    public void write(final BleDevice device, final String serviceUuid, final String characteristicUuid, final byte[] data, final BleWriteCallback callback) {
        onMain(() -> {
            Connection connection = connected(device);
            BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(serviceUuid, characteristicUuid);
            if (characteristic == null) {
                callback.onWriteFailure(failure("this characteristic not found or device not connected"));
                return;
            }
            List<byte[]> packets = new ArrayList<>();
            // Data is always split, and each packet waits for the previous packet's write
            // callback; FastBLE's write overload that can turn splitting off or add a delay
            // between packets has no counterpart here.
            for (int i = 0; i < data.length; i += splitWriteNum) {
                packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + splitWriteNum)));
            }
            connection.new Write(characteristic, packets, callback).next();
        });
    }

    /** Enables notifications (and the CCC descriptor) of a characteristic; its changes go to onCharacteristicChanged. */
    public void notify(final BleDevice device, final String serviceUuid, final String characteristicUuid, final BleNotifyCallback callback) {
        onMain(() -> {
            Connection connection = connected(device);
            BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(serviceUuid, characteristicUuid);
            if (characteristic == null || !connection.gatt.setCharacteristicNotification(characteristic, true)) {
                callback.onNotifyFailure(failure("notify: characteristic not found, not notifiable or device not connected"));
                return;
            }
            final UUID uuid = characteristic.getUuid();
            connection.notifies.put(uuid, callback);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null) {
                // A characteristic without the client configuration descriptor counts as notifying
                // here, while FastBLE answers onNotifyFailure in that case.
                callback.onNotifySuccess(connection.device);
                return;
            }
            connection.enabling.put(uuid, callback);
            Runnable fail = () -> {
                if (connection.enabling.remove(uuid, callback)) {
                    connection.notifies.remove(uuid, callback);
                    callback.onNotifyFailure(failure("notify: descriptor write timeout or failed"));
                }
            };
            handler.postDelayed(fail, operateTimeout);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!connection.gatt.writeDescriptor(descriptor)) fail.run();
        });
    }

    public void readRssi(final BleDevice device, final BleRssiCallback callback) {
        onMain(() -> {
            Connection connection = connected(device);
            if (connection == null) {
                callback.onRssiFailure(failure("device not connected"));
                return;
            }
            connection.rssi = callback;
            Runnable fail = () -> {
                if (connection.rssi == callback) {
                    connection.rssi = null;
                    callback.onRssiFailure(failure("readRemoteRssi timeout or failed"));
                }
            };
            handler.postDelayed(fail, operateTimeout);
            if (!connection.gatt.readRemoteRssi()) fail.run();
        });
    }

    private Connection connected(BleDevice device) {
        Connection connection = device == null ? null : connections.get(device.getMac());
        return connection != null && connection.connected ? connection : null;
    }

    private BleException failure(String description) {
        if (log) Log.w(TAG, description);
        return new BleException(description);
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else handler.post(runnable);
    }

    /** One GATT client link; the platform calls arrive on any thread and are handled on the main looper. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        volatile boolean connected;
        boolean activeDisconnect;
        final Map<UUID, BleReadCallback> reads = new HashMap<>();
        final Map<UUID, Write> writes = new HashMap<>();
        final Map<UUID, BleNotifyCallback> notifies = new HashMap<>();
        final Map<UUID, BleNotifyCallback> enabling = new HashMap<>();
        BleRssiCallback rssi;
        final Runnable connectTimeout = () -> {
            if (!connected && current()) connectFailed("connect timeout");
        };

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        boolean current() {
            return connections.get(device.getMac()) == this;
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        }

        void disconnect() {
            activeDisconnect = true;
            gatt.disconnect();
        }

        void connectFailed(String description) {
            handler.removeCallbacks(connectTimeout);
            connections.remove(device.getMac());
            gatt.close();
            callback.onConnectFail(device, failure(description));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (!current()) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!connected && !gatt.discoverServices()) connectFailed("discoverServices failed");
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    if (!connected) {
                        connectFailed("connect failed, gatt status " + status);
                        return;
                    }
                    connected = false;
                    connections.remove(device.getMac());
                    gatt.close();
                    callback.onDisconnected(activeDisconnect, device, gatt, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (!current() || connected) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    connectFailed("discoverServices failed, gatt status " + status);
                    return;
                }
                handler.removeCallbacks(connectTimeout);
                connected = true;
                callback.onConnectSuccess(device, gatt, status);
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            handler.post(() -> {
                BleReadCallback read = reads.remove(characteristic.getUuid());
                if (read == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) read.onReadSuccess(value);
                else read.onReadFailure(failure("read failed, gatt status " + status));
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            onCharacteristicRead(g, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                Write write = writes.remove(characteristic.getUuid());
                if (write != null) write.written(status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                UUID uuid = descriptor.getCharacteristic().getUuid();
                BleNotifyCallback notify = enabling.remove(uuid);
                if (notify == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notify.onNotifySuccess(device);
                } else {
                    notifies.remove(uuid, notify);
                    notify.onNotifyFailure(failure("notify: descriptor write failed, gatt status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            handler.post(() -> {
                BleNotifyCallback notify = notifies.get(characteristic.getUuid());
                if (notify != null) notify.onCharacteristicChanged(value);
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int value, int status) {
            handler.post(() -> {
                BleRssiCallback callback = rssi;
                rssi = null;
                if (callback == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) callback.onRssiSuccess(value);
                else callback.onRssiFailure(failure("readRemoteRssi failed, gatt status " + status));
            });
        }

        /** A write split into packets of splitWriteNum bytes, sent one after another. */
        class Write {
            final BluetoothGattCharacteristic characteristic;
            final List<byte[]> packets;
            final BleWriteCallback callback;
            int index;

            Write(BluetoothGattCharacteristic characteristic, List<byte[]> packets, BleWriteCallback callback) {
                this.characteristic = characteristic;
                this.packets = packets;
                this.callback = callback;
            }

            @SuppressWarnings("deprecation")
            void next() {
                final UUID uuid = characteristic.getUuid();
                writes.put(uuid, this);
                final int sent = index;
                Runnable fail = () -> {
                    if (index == sent && writes.remove(uuid, this)) callback.onWriteFailure(failure("write timeout or failed"));
                };
                handler.postDelayed(fail, operateTimeout);
                characteristic.setValue(packets.get(index));
                if (!gatt.writeCharacteristic(characteristic)) fail.run();
            }

            void written(int status) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    callback.onWriteFailure(failure("write failed, gatt status " + status));
                    return;
                }
                index++;
                callback.onWriteSuccess(index, packets.size(), packets.get(index - 1));
                if (index < packets.size()) next();
            }
        }
    }
}
