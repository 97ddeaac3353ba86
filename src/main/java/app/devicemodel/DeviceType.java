package app.devicemodel;

/**
 * The kind of locker payload a session was parsed from.
 */
public enum DeviceType {
    Sesam,
    SydaTix
}
