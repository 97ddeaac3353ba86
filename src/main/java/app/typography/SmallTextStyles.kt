/*
 * Builds weight triples at 16sp, 14sp and 13sp with normal line height. The sizes match
 * FullTextStyles, but each instance creates its own style objects.
 */
package app.typography

internal class SmallTextStyles {
    /**
     * Line heights are 22.4sp, 19.6sp and 18.2sp for the three triples.
     */
    val first = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Medium),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Medium),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Medium),
    )
    val second = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Small),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Small),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Small),
    )
    val third = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Smaller),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Smaller),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Smaller),
    )
    /**
     * TypographyGroup reaches this set as secondaryStyles and textual.
     */
    val medium get() = first
    val small get() = second
    val xSmall get() = third
}
