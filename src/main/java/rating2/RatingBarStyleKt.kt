/*
 * Maps each RatingBarSize to a left label text style and a star edge length. Both whens cover
 * every enum case, so adding a size fails to compile until it is mapped here. ExtraLarge reuses
 * the large star size, and Small and Medium share one label style.
 */
package rating2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import theme.ThemeTokens

@Composable
fun RatingBarSize.labelTextStyle(): TextStyle {
    return when (this) {
        RatingBarSize.Small -> ThemeTokens.typography.label.primary.regular
        RatingBarSize.Medium -> ThemeTokens.typography.label.primary.regular
        RatingBarSize.Large -> ThemeTokens.typography.body.secondary.regular
        RatingBarSize.ExtraLarge -> ThemeTokens.typography.body.primary.regular
    }
}

fun RatingBarSize.RatingBarSpacingSize() = when (this) {
    RatingBarSize.Small -> RatingBarSpacing.getSmallSpacingValue()
    RatingBarSize.Medium -> RatingBarSpacing.getMediumSpacingValue()
    RatingBarSize.Large -> RatingBarSpacing.getLargeSpacingValue()
    RatingBarSize.ExtraLarge -> RatingBarSpacing.getLargeSpacingValue()
}
