/*
 * Holds int identifiers for the glance color resources, with one public constant per color role,
 * for code that must pass a color resource id. The static block assigns the values in declaration
 * order, and each value is exactly one greater than the one before it, running from
 * glance_colorBackground to glance_colorWidgetBackground.
 */
package res.glance;

public final class GlanceColors {
    /**
     * Paired roles such as colorPrimary and colorOnPrimary are separate ids; each has to be
     * resolved on its own, for example through a Context, before it gives an actual color value.
     */
    public static final int glance_colorBackground;
    public static final int glance_colorError;
    public static final int glance_colorErrorContainer;
    public static final int glance_colorOnBackground;
    public static final int glance_colorOnError;
    public static final int glance_colorOnErrorContainer;
    public static final int glance_colorOnPrimary;
    public static final int glance_colorOnPrimaryContainer;
    public static final int glance_colorOnSecondary;
    public static final int glance_colorOnSecondaryContainer;
    public static final int glance_colorOnSurface;
    public static final int glance_colorOnSurfaceInverse;
    public static final int glance_colorOnSurfaceVariant;
    public static final int glance_colorOnTertiary;
    public static final int glance_colorOnTertiaryContainer;
    public static final int glance_colorOutline;
    public static final int glance_colorPrimary;
    public static final int glance_colorPrimaryContainer;
    public static final int glance_colorPrimaryInverse;
    public static final int glance_colorSecondary;
    public static final int glance_colorSecondaryContainer;
    public static final int glance_colorSurface;
    public static final int glance_colorSurfaceInverse;
    public static final int glance_colorSurfaceVariant;
    public static final int glance_colorTertiary;
    public static final int glance_colorTertiaryContainer;
    public static final int glance_colorWidgetBackground;

    static {
        // Because these fields are assigned in a static initializer rather than where they are
        // declared, they are not compile-time constants. Callers read them at run time instead of
        // inlining them, and they cannot serve as switch case labels.
        glance_colorBackground = 2131100028;
        glance_colorError = 2131100029;
        glance_colorErrorContainer = 2131100030;
        glance_colorOnBackground = 2131100031;
        glance_colorOnError = 2131100032;
        glance_colorOnErrorContainer = 2131100033;
        glance_colorOnPrimary = 2131100034;
        glance_colorOnPrimaryContainer = 2131100035;
        glance_colorOnSecondary = 2131100036;
        glance_colorOnSecondaryContainer = 2131100037;
        glance_colorOnSurface = 2131100038;
        glance_colorOnSurfaceInverse = 2131100039;
        glance_colorOnSurfaceVariant = 2131100040;
        glance_colorOnTertiary = 2131100041;
        glance_colorOnTertiaryContainer = 2131100042;
        glance_colorOutline = 2131100043;
        glance_colorPrimary = 2131100044;
        glance_colorPrimaryContainer = 2131100045;
        glance_colorPrimaryInverse = 2131100046;
        glance_colorSecondary = 2131100047;
        glance_colorSecondaryContainer = 2131100048;
        glance_colorSurface = 2131100049;
        glance_colorSurfaceInverse = 2131100050;
        glance_colorSurfaceVariant = 2131100051;
        glance_colorTertiary = 2131100052;
        glance_colorTertiaryContainer = 2131100053;
        glance_colorWidgetBackground = 2131100054;
    }
}
