/*
 * Holds two theme constants; only the window theme is a blank final set in the static block.
 */
package app.theme;

public final class EdgeToEdgeThemes {

    public static final int EdgeToEdgeFloatingDialogTheme = 2132017560;

    public static final int EdgeToEdgeFloatingDialogWindowTheme;

    static {
        EdgeToEdgeFloatingDialogWindowTheme = 2132017561;
    }
}
