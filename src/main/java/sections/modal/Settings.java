/*
 * Holds a mutable public static class-name string, set like Defaults.
 */
package sections.modal;

public final class Settings {
    public static String className = "c00.l";
}
