/*
 * Collects per-device switches and limits: nullable Boolean permissions, retry and RSSI bounds,
 * names, server details, and nested lists of command groups, attachments and device reports, plus
 * a LockerSettings policy. The fields are plain storage with no validation, and each setter stores
 * the given reference as it is.
 */
package app.lockdata;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettings {
    /**
     * The allow flags are Boolean wrappers, so null stands for unset. Unboxing a null one in a
     * condition, such as if (getAllowDebug()), throws NullPointerException.
     */
    private Boolean allowNotifications;
    private Boolean allowLocation;
    private Boolean allowPairing;
    private Boolean allowScanning;
    private Boolean allowBackground;
    private Boolean allowReconnect;
    private Boolean allowLogUpload;
    private Boolean allowOtaUpdate;
    private Boolean allowDebug;
    private Boolean allowSync;
    private Boolean allowAdvertising;
    private Boolean allowRetry;
    /**
     * This is a primitive, so it reads 0 until setMaxRetries is called.
     */
    private int maxRetries;
    /**
     * localName and remoteName are independent strings, and neither setter checks for null or
     * empty.
     */
    private String localName;
    private String remoteName;
    /**
     * These are nullable RSSI bounds; no setter checks that minRssi is at most maxRssi.
     */
    private Integer minRssi;
    private Integer maxRssi;
    private Integer scanIntervalMs;
    /**
     * Primitive flags default to false, unlike the Boolean fields above.
     */
    private boolean lowPowerMode;
    private boolean strictMode;
    private String serverUrl;
    private String countryCode;
    /**
     * Stored and returned as given; nothing in this class derives it or clears it.
     */
    private String sessionKey;
    private List<String> tags;
    /**
     * policy has no default, so getPolicy returns null until setPolicy runs.
     */
    private LockerSettings policy;
    private List<CommandGroup> groups;
    private List<ExtraInfo> attachments;
    /**
     * This is the only list created eagerly, so getReports returns an empty list rather than null
     * on a new object unless setReports(null) is called.
     */
    private List<DeviceReport> reports = new ArrayList<>();
    /**
     * secured, extraFeature, enabled and ready have getters but no setters here, so they keep
     * their defaults (null, null, null, false) unless set through reflection.
     */
    private Boolean secured;
    private Boolean extraFeature;
    private Boolean enabled;
    private boolean ready;

    public Boolean getSecured() {
        return secured;
    }

    public Boolean getExtraFeature() {
        return extraFeature;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return ready;
    }

    public Boolean getAllowRetry() {
        return allowRetry;
    }

    public Boolean getAllowDebug() {
        return allowDebug;
    }

    /**
     * Passing null here makes getReports return null, losing the empty-list default.
     */
    public void setReports(List<DeviceReport> reports) {
        this.reports = reports;
    }

    public void setLowPowerMode(boolean lowPowerMode) {
        this.lowPowerMode = lowPowerMode;
    }

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    public void setAllowNotifications(Boolean allowNotifications) {
        this.allowNotifications = allowNotifications;
    }

    public void setMaxRssi(Integer maxRssi) {
        this.maxRssi = maxRssi;
    }

    public void setMinRssi(Integer minRssi) {
        this.minRssi = minRssi;
    }

    public void setAllowLocation(Boolean allowLocation) {
        this.allowLocation = allowLocation;
    }

    public void setAllowPairing(Boolean allowPairing) {
        this.allowPairing = allowPairing;
    }

    public void setAllowScanning(Boolean allowScanning) {
        this.allowScanning = allowScanning;
    }

    public void setAllowBackground(Boolean allowBackground) {
        this.allowBackground = allowBackground;
    }

    public void setAllowReconnect(Boolean allowReconnect) {
        this.allowReconnect = allowReconnect;
    }

    public void setAllowLogUpload(Boolean allowLogUpload) {
        this.allowLogUpload = allowLogUpload;
    }

    public void setAllowOtaUpdate(Boolean allowOtaUpdate) {
        this.allowOtaUpdate = allowOtaUpdate;
    }

    public void setAllowSync(Boolean allowSync) {
        this.allowSync = allowSync;
    }

    public void setAllowAdvertising(Boolean allowAdvertising) {
        this.allowAdvertising = allowAdvertising;
    }

    public void setAllowRetry(Boolean allowRetry) {
        this.allowRetry = allowRetry;
    }

    public void setGroups(List<CommandGroup> groups) {
        this.groups = groups;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Stored as a nullable Integer; the class applies no range check or conversion to it.
     */
    public void setScanIntervalMs(Integer scanIntervalMs) {
        this.scanIntervalMs = scanIntervalMs;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setAllowDebug(Boolean allowDebug) {
        this.allowDebug = allowDebug;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public List<DeviceReport> getReports() {
        return reports;
    }

    public void setPolicy(LockerSettings policy) {
        this.policy = policy;
    }

    /**
     * Returns the stored wrapper, so a caller comparing it with an int unboxes it and fails when
     * it is null.
     */
    public Integer getMaxRssi() {
        return maxRssi;
    }

    public Integer getMinRssi() {
        return minRssi;
    }

    public void setAttachments(List<ExtraInfo> attachments) {
        this.attachments = attachments;
    }

    /**
     * Creates and stores an empty list when groups is null, so add calls on the result persist.
     */
    public List<CommandGroup> getGroups() {
        if (groups == null) groups = new ArrayList<>();
        return groups;
    }

    /**
     * Any int is accepted, including zero or negative values.
     */
    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * Unlike getGroups, this returns null until setTags runs.
     */
    public List<String> getTags() {
        return tags;
    }

    public Integer getScanIntervalMs() {
        return scanIntervalMs;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getLocalName() {
        return localName;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public LockerSettings getPolicy() {
        return policy;
    }

    /**
     * Returns null until setAttachments runs.
     */
    public List<ExtraInfo> getAttachments() {
        return attachments;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public boolean isLowPowerMode() {
        return lowPowerMode;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public Boolean getAllowNotifications() {
        return allowNotifications;
    }

    public Boolean getAllowLocation() {
        return allowLocation;
    }

    public Boolean getAllowPairing() {
        return allowPairing;
    }

    public Boolean getAllowScanning() {
        return allowScanning;
    }

    public Boolean getAllowBackground() {
        return allowBackground;
    }

    public Boolean getAllowReconnect() {
        return allowReconnect;
    }

    public Boolean getAllowLogUpload() {
        return allowLogUpload;
    }

    public Boolean getAllowOtaUpdate() {
        return allowOtaUpdate;
    }

    public Boolean getAllowSync() {
        return allowSync;
    }

    public Boolean getAllowAdvertising() {
        return allowAdvertising;
    }
}
