/*
 * Builds eight weight triples of text styles, one per font size from 32sp down to 13sp, using
 * createTextStyle with the default line height. All twenty-four styles are created once, when an
 * instance is constructed. The size-named getters below return those stored triples rather than
 * building new ones.
 */
package app.typography

internal class AllTextStyles {
    /**
     * 32sp with a 1.4x line height of 44.8sp; zero is Normal, one DemiBold and two ExtraBold, the
     * same order as every triple in this class.
     */
    val first = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Ultra32),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Ultra32),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Ultra32),
    )
    /**
     * 26sp with a 36.4sp line height; private, so only this class can reach it.
     */
    private val second = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Huge26),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Huge26),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Huge26),
    )
    val third = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Large22),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Large22),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Large22),
    )
    private val fourth = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.MediumLarge20),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.MediumLarge20),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.MediumLarge20),
    )
    val fifth = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Large),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Large),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Large),
    )
    val sixth = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Medium),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Medium),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Medium),
    )
    val seventh = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Small),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Small),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Small),
    )
    val eighth = TextStyleTriple(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Smaller),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Smaller),
        createTextStyle(AppFonts.FontWeight.ExtraBold, AppFonts.FontSize.Smaller),
    )
    /**
     * Size names map to positions and skip second and fourth: xxxxLarge is 32sp, xxLarge 22sp,
     * large 18sp, medium 16sp, small 14sp and xSmall 13sp.
     */
    val xxxxLarge get() = first
    val xxLarge get() = third
    val large get() = fifth
    val medium get() = sixth
    val small get() = seventh
    val xSmall get() = eighth
}
