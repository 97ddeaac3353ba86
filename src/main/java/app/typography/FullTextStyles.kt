/*
 * Builds weight triples for 16sp, 14sp and 13sp text at the normal 1.4x line height, exposed under
 * medium, small and xSmall.
 */
package app.typography

internal class FullTextStyles {
    /**
     * 16sp gives a 22.4sp line height; each triple is zero Normal, one DemiBold and two ExtraBold.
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
    /**
     * 13sp, with an 18.2sp line height.
     */
    val third = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Smaller),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Smaller),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Smaller),
    )
    val medium get() = first
    val small get() = second
    val xSmall get() = third
}
