/*
 * Builds the style objects that RatingBar takes, and fills any argument left out from ThemeTokens.
 * Both builders are @Composable because their defaults read theme values and load the star
 * drawables with painterResource, so they can only be called during composition. Each call builds
 * a new data object.
 */
package rating2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.resources3.DrawableIds
import theme.ThemeTokens

object RatingBarDefaults {

    @Composable
    fun containerStyle(
        containerColor: Color = ThemeTokens.colors.surface.container.base,
        shape: Shape = ThemeTokens.shapes.small,
        contentPaddings: PaddingValues = PaddingValues(
            vertical = ThemeTokens.spacing.small,
            horizontal = ThemeTokens.spacing.medium
        )
    ): RatingBarContainerStyle {
        return RatingBarContainerStyle(
            containerColor = containerColor,
            shape = shape,
            contentPaddings = contentPaddings
        )
    }

    @Composable
    fun style(
        starSpacing: Dp = ThemeTokens.spacing.extraSmall,
        textSpacing: Dp = ThemeTokens.spacing.small,
        outlined: Painter = painterResource(DrawableIds.ic_star_outline),
        filled: Painter = painterResource(DrawableIds.ic_star_filled)
    ): RatingBarStyle {
        // Star tint and both label colors always come from the theme. Callers can change only the
        // spacing and the painters here, or call copy() on the result to override the rest.
        return RatingBarStyle(
            starColor = ThemeTokens.colors.rating.star.primary,
            outlined = outlined,
            filled = filled,
            starSpacing = starSpacing,
            textSpacing = textSpacing,
            leftLabelColor = ThemeTokens.colors.content.label.primary,
            rightLabelColor = ThemeTokens.colors.content.label.secondary
        )
    }
}
