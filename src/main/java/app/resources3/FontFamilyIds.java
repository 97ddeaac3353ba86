/*
 * Holds six font family resource identifiers as ints. Three are inlined literals, 2131296257 to
 * 2131296259, and three are blank finals that the static block sets to 2131296260 to 2131296262,
 * so all six are consecutive.
 */
package app.resources3;

// FontFamily resource IDs from app package
public final class FontFamilyIds {
    public static final int tt_commons_pro_demi_bold;
    public static final int tt_commons_pro_extra_bold;
    public static final int tt_commons_pro_normal;


    public static final int tt_commons_bold_font_family = 2131296257;
    public static final int tt_commons_font_family = 2131296258;
    public static final int tt_commons_medium_font_family = 2131296259;

    static {
        tt_commons_pro_demi_bold = 2131296260;
        tt_commons_pro_extra_bold = 2131296261;
        tt_commons_pro_normal = 2131296262;
    }
}
