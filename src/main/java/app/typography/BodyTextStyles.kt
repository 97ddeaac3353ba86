/*
 * Groups the body sizes 18sp, 16sp and 14sp into weight triples with the 1.4x line height, which
 * gives 25.2sp, 22.4sp and 19.6sp.
 */
package app.typography

internal class BodyTextStyles {
    val first = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Large),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Large),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Large),
    )
    val second = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Medium),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Medium),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Medium),
    )
    val third = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Small),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Small),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Small),
    )
    /**
     * large, medium and small return the same stored triples as first, second and third, so either
     * name yields the identical objects.
     */
    val large get() = first
    val medium get() = second
    val small get() = third
}
