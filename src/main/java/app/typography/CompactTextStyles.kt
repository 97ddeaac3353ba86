/*
 * Holds the two smallest sizes, 13sp and 11sp, as weight triples with line heights of 18.2sp and
 * 15.4sp.
 */
package app.typography

internal class CompactTextStyles {
    val first = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Smaller),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Smaller),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Smaller),
    )
    val second = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.CompactSmall),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.CompactSmall),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.CompactSmall),
    )
    /**
     * medium is the 13sp triple and small is the 11sp one.
     */
    val medium get() = first
    val small get() = second
}
