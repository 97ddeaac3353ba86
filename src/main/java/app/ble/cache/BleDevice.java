/*
 * Carries one mac and uid pair from the ble_devices table; with no setters, the pair is fixed once
 * built.
 */
package app.ble.cache;

public class BleDevice {
    private String mac;
    private String uid;

    public BleDevice() {
    }

    public String getMac() {
        return mac;
    }

    public String getUid() {
        return uid;
    }

    public BleDevice(String mac, String uid) {
        this.mac = mac;
        this.uid = uid;
    }
}
