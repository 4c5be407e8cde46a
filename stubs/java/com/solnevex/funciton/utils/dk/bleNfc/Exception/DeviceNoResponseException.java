/*
 * Plain stand-in for the BLE-NFC card reader's vendor SDK (a device, not rebuilt): the reader did not
 * answer a command (e.g. it is not connected).
 */
package com.solnevex.funciton.utils.dk.bleNfc.Exception;

public class DeviceNoResponseException extends java.lang.Exception {

    public DeviceNoResponseException(String message) {
        super(message);
    }
}
