/*
 * Collects heading styles at 26sp, 22sp and 18sp, each a Normal, DemiBold and ExtraBold triple
 * built once per instance.
 */
package app.typography

internal class HeadingTextStyles {
    /**
     * 26sp gives a 36.4sp line height; 22sp below gives 30.8sp, and 18sp gives 25.2sp.
     */
    val first = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Huge26),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Huge26),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Huge26),
    )
    val second = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Large22),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Large22),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Large22),
    )
    val third = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Large),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Large),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Large),
    )
    /**
     * small here has the same 18sp size as large in BodyTextStyles, but it is a separate object.
     */
    val large get() = first
    val medium get() = second
    val small get() = third
}
