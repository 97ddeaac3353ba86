/*
 * Offers four sizes, 18sp, 16sp, 14sp and 13sp, each as a two-style pair with only Normal and
 * DemiBold weights; no ExtraBold style is made here.
 */
package app.typography

internal class PairTextStyles {
    /**
     * zero is the Normal style and one is the DemiBold style, in every pair of this class.
     */
    val first = TextStylePair(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Large),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Large),
    )
    val second = TextStylePair(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Medium),
        createTextStyle(
            AppFonts.FontWeight.DemiBold,
            AppFonts.FontSize.Medium
        ),
    )
    val third = TextStylePair(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Small),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Small),
    )
    val fourth = TextStylePair(
        createTextStyle(AppFonts.FontWeight.Normal, AppFonts.FontSize.Smaller),
        createTextStyle(AppFonts.FontWeight.DemiBold, AppFonts.FontSize.Smaller),
    )
    /**
     * Size names map in order, from large at 18sp through xSmall at 13sp.
     */
    val large get() = first
    val medium get() = second
    val small get() = third
    val xSmall get() = fourth
}
