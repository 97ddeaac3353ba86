/*
 * Shows a brand logo inside a fixed-size outlined button, loading the image from a string model
 * with Coil's AsyncImage. The caller supplies the border, container color and enabled flag.
 * GarsaFenDimens sets the sizes, and ThemeTokens sets the shapes, spacing and ripple color. The
 * ripple is configured through LocalRippleConfiguration, and the image sits on a white, clipped
 * panel inside the button's padding.
 */
package filterchip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImage
import theme.ThemeTokens

/**
 * The enabled flag is passed straight to the button, so any state handling is left to the caller.
 */
@Composable
public fun GarsaFenBrand(
    onClick: () -> Unit,
    image: String,
    border: BorderStroke,
    containerColor: Color,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // The interaction source is remembered so that the same instance survives recomposition. It is
    // handed to the button and not read anywhere else here.
    val interactionSource = remember { MutableInteractionSource() }
    // Every ripple inside this block, including the button's own, uses the theme's primary ripple
    // color.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = ThemeTokens.colors.content.ripple.primary),
    ) {
        // The height comes from minHeight and the width from maxWidth, so the button gets one
        // fixed size rather than a range.
        val dimens = GarsaFenDimens
        // The small spacing used as content padding keeps the white panel inset from the border on
        // all sides.
        OutlinedButton(
            onClick = onClick,
            modifier =
                modifier
                    .height(dimens.minHeight)
                    .width(dimens.maxWidth),
            enabled = enabled,
            interactionSource = interactionSource,
            shape = ThemeTokens.shapes.chip,
            border = border,
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = containerColor),
            contentPadding = PaddingValues(ThemeTokens.spacing.small),
        ) {
            // The brand image sits centered on a white, clipped background.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .clip(ThemeTokens.shapes.chipContent)
                        .background(Color(0xFFFFFFFF)),
            ) {
                // With a null contentDescription, accessibility services announce nothing for the
                // image. sizeIn only caps the image at the dimens limits and does not force it to
                // fill them.
                AsyncImage(
                    model = image,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .sizeIn(
                                maxWidth = dimens.imageMaxWidth,
                                maxHeight = dimens.imageMaxHeight,
                            ),
                )
            }
        }
    }
}
