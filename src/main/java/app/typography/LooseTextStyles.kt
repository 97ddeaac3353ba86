/*
 * Holds the same 16sp and 14sp weight triples as the body sizes, but built with
 * LineHeightType.Loose, so lines are 1.6x the font size instead of 1.4x.
 */
package app.typography

internal class LooseTextStyles {
    /**
     * 16sp gives a 25.6sp line height, against 22.4sp at normal spacing.
     */
    val first = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Medium, LineHeightType.Loose),
        createTextStyle(
            AppFonts.FontWeight.DemiBold,
            AppFonts.FontSize.Medium,
            LineHeightType.Loose
        ),
        createTextStyle(
            AppFonts.FontWeight.ExtraBold,
            AppFonts.FontSize.Medium,
            LineHeightType.Loose
        ),
    )
    /**
     * 14sp gives a 22.4sp line height.
     */
    val second = TextStyleTriple(
        createTextStyle(
            AppFonts.FontWeight.Normal,
            AppFonts.FontSize.Small,
            LineHeightType.Loose
        ),
        createTextStyle(
            AppFonts.FontWeight.DemiBold,
            AppFonts.FontSize.Small,
            LineHeightType.Loose
        ),
        createTextStyle(
            AppFonts.FontWeight.ExtraBold,
            AppFonts.FontSize.Small,
            LineHeightType.Loose
        ),
    )
    val medium get() = first
    val small get() = second
}
