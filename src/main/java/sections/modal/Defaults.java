/*
 * Holds a mutable public static class-name string with a preset value.
 */
package sections.modal;

public final class Defaults {
    public static String className = "c00.l";
}
