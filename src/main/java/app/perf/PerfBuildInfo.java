/*
 * Holds build constants: a library name, a version string and an enabled default of false.
 */
package app.perf;

public final class PerfBuildInfo {

    public static final String LIBRARY_NAME = "FIREPERF";

    public static final String VERSION_NAME =
            "22.0.4";

    public static final Boolean ENABLED_DEFAULT = false;
}
