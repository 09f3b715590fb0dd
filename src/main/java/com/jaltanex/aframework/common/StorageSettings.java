package com.jaltanex.aframework.common;

/**
 * The framework's storage settings, set once by the host app through init.
 */
public class StorageSettings {
    private static String vehicleDir;
    private static String sdCardVehicleDir;
    private static int storageMode;
    private static String sign;

    public static void init(String vehicleDir, String sdCardVehicleDir, int storageMode, String sign) {
        StorageSettings.vehicleDir = vehicleDir;
        StorageSettings.sdCardVehicleDir = sdCardVehicleDir;
        StorageSettings.storageMode = storageMode;
        StorageSettings.sign = sign;
    }

    /**
     * The internal vehicle data folder.
     */
    public static String getVehicleDir() {
        return vehicleDir;
    }

    /**
     * The vehicle data folder on the SD card.
     */
    public static String getSdCardVehicleDir() {
        return sdCardVehicleDir;
    }

    /**
     * The storage mode; 2 means the SD card is used as well.
     */
    public static int getStorageMode() {
        return storageMode;
    }

    /**
     * The device's sign, which names a version's data file data.&lt;sign&gt;.
     */
    public static String getSign() {
        return sign;
    }
}
