package com.pritedex.utils;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the hands-free characteristic in the services a GATT server has discovered.
 */
public class BluetoothUtils {

    /**
     * The characteristics of Constants.SERVICE_UUID that carry Constants.CHARACTERISTIC_UUID; empty
     * when the server has no such service.
     */
    public static List<BluetoothGattCharacteristic> findBLECharacteristics(BluetoothGatt gatt) {
        List<BluetoothGattCharacteristic> matching = new ArrayList<>();
        BluetoothGattService service = gatt.getService(Constants.SERVICE_UUID);
        if (service == null) {
            return matching;
        }
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if (characteristic.getUuid().equals(Constants.CHARACTERISTIC_UUID)) {
                matching.add(characteristic);
            }
        }
        return matching;
    }

    /**
     * The characteristic of Constants.SERVICE_UUID whose UUID reads as uuid, or null.
     */
    public static BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, String uuid) {
        BluetoothGattService service = gatt.getService(Constants.SERVICE_UUID);
        if (service == null) {
            return null;
        }
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if (characteristic.getUuid().toString().equalsIgnoreCase(uuid)) {
                return characteristic;
            }
        }
        return null;
    }
}
