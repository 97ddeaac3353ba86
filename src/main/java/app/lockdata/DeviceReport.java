/*
 * Describes one device as a flat set of identity, radio, version and status fields, plus lists of
 * tags, AuthChallenge entries and AdditionalCommand commands. Only tags is created on demand;
 * entries and commands stay null until they are set.
 */
package app.lockdata;

import java.util.ArrayList;
import java.util.List;

public class DeviceReport {
    private String deviceId;
    private String region;
    private String locale;
    private String model;
    private String timeZone;
    private String serialNumber;
    private String bluetoothName;
    /**
     * This is a primitive int, so an unset battery level reads as 0, whereas signalStrength and
     * uptime are wrappers that stay null when never set.
     */
    private int batteryLevel;
    private Integer signalStrength;
    private String macAddress;
    private String hardwareVersion;
    private String firmwareVersion;
    private Long uptime;
    private List<String> tags;
    private List<AuthChallenge> entries;
    private List<AdditionalCommand> commands;
    private String message;

    /**
     * Returns null, not an empty list, when setCommands was never called.
     */
    public List<AdditionalCommand> getCommands() {
        return commands;
    }

    /**
     * Like getCommands, this returns null until setEntries runs.
     */
    public List<AuthChallenge> getEntries() {
        return entries;
    }

    /**
     * Creates and keeps an empty list on the first call when tags is null, so later callers see
     * the same list.
     */
    public List<String> getTags() {
        if (tags == null) tags = new ArrayList<>();
        return tags;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getRegion() {
        return region;
    }

    public String getLocale() {
        return locale;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMessage() {
        return message;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setCommands(List<AdditionalCommand> commands) {
        this.commands = commands;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through
     * getEntries.
     */
    public void setEntries(List<AuthChallenge> entries) {
        this.entries = entries;
    }

    public void setUptime(Long uptime) {
        this.uptime = uptime;
    }

    /**
     * deviceId, model, batteryLevel, signalStrength and uptime have setters but no getters in this
     * class.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setSignalStrength(Integer signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }
}
