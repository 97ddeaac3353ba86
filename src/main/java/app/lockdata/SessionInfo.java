/*
 * Bundles a device's serial, model, label and numeric battery and signal values with its
 * DeviceSettings, DeviceReport, DeviceType and CommandGroup list.
 */
package app.lockdata;

import java.util.ArrayList;
import java.util.List;

import app.devicemodel.DeviceType;

public class SessionInfo {
    public String serial;
    public String model;
    public String label;
    public double batteryLevel;
    public double signalStrength;
    private DeviceSettings settings;
    private DeviceReport report;
    private DeviceType statusInfo;
    private List<CommandGroup> groups;

    /**
     * Creates and stores an empty list on first use, so additions persist.
     */
    public List<CommandGroup> getGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    public DeviceReport getReport() {
        return report;
    }

    /**
     * When settings is null, each call returns a new DeviceSettings that is not stored, so changes
     * made to it are not seen by the next call. setSettings is needed to keep one.
     */
    public DeviceSettings getSettings() {
        return settings != null ? settings : new DeviceSettings();
    }

    public DeviceType getStatusInfo() {
        return statusInfo;
    }

    public void setGroups(List<CommandGroup> groups) {
        this.groups = groups;
    }

    public void setReport(DeviceReport report) {
        this.report = report;
    }

    public void setSettings(DeviceSettings settings) {
        this.settings = settings;
    }

    public void setStatusInfo(DeviceType statusInfo) {
        this.statusInfo = statusInfo;
    }
}
