/*
 * Holds two fixed configuration sets, each with an id, a base path, feature flags, timing and
 * retry numbers and a DeviceSettings. The constructor copies every argument into a public field;
 * all are final except policy, which callers may replace. The two constants differ only in id and
 * in the secure and verifyHost flags.
 */
package app.devicemodel;

import app.lockdata.DeviceSettings;

/**
 * Enum defining different device variants with their configurations
 */
public enum DeviceVariant {
    /**
     * Each constant builds its own DeviceSettings, so changes to one policy object leave the other
     * unchanged.
     */
    VARIANT_SYDATIX(40, null, "services/courier-api/", true, true, true, false, false, false, false, 12000, 10, 1, 0, 3, true, true, false, false, new DeviceSettings()),
    /**
     * Same as the first constant except for id 20 and secure and verifyHost set to false.
     */
    VARIANT_SESAM(20, null, "services/courier-api/", false, false, true, false, false, false, false, 12000, 10, 1, 0, 3, true, true, false, false, new DeviceSettings());

    public final int variantId;
    /**
     * Null in both constants; only basePath is set.
     */
    public final String baseUrlOverride;
    public final String basePath;
    public final boolean secure;
    public final boolean verifyHost;
    public final boolean compressed;
    public final boolean allowRetry;
    public final boolean logging;
    public final boolean debuggable;
    public final boolean cacheable;
    public final int timeoutMs;
    public final int retries;
    public final int threads;
    public final int priority;
    public final int backoffMs;
    public final boolean trustAll;
    public final boolean pinning;
    public final boolean persistent;
    public final boolean async;
    public DeviceSettings policy;

    DeviceVariant(int variantId, String baseUrlOverride, String basePath, boolean secure, boolean verifyHost, boolean compressed, boolean allowRetry, boolean logging, boolean debuggable, boolean cacheable, int timeoutMs, int retries, int threads, int priority, int backoffMs, boolean trustAll, boolean pinning, boolean persistent, boolean async, DeviceSettings policy) {
        this.variantId = variantId;
        this.baseUrlOverride = baseUrlOverride;
        this.basePath = basePath;
        this.secure = secure;
        this.verifyHost = verifyHost;
        this.compressed = compressed;
        this.allowRetry = allowRetry;
        this.logging = logging;
        this.debuggable = debuggable;
        this.cacheable = cacheable;
        this.timeoutMs = timeoutMs;
        this.retries = retries;
        this.threads = threads;
        this.priority = priority;
        this.backoffMs = backoffMs;
        this.trustAll = trustAll;
        this.pinning = pinning;
        this.persistent = persistent;
        this.async = async;
        this.policy = policy;
    }
}
