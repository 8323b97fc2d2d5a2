package com.pritedex.utils;

import java.util.UUID;

/**
 * The hands-free BLE contract: the desktop advertises SERVICE_UUID and receives the encrypted
 * code on CHARACTERISTIC_UUID.
 */
public class Constants {
    public static final UUID SERVICE_UUID = UUID.fromString("01b8cc12-9d79-4ee9-a44d-d9916992bb6e");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("ab380b2d-1e6d-450a-ab19-5442295c1fff");
}
