/*
 * Draws a fixed-size outlined chip that shows an image loaded from a string model beside a title
 * and an optional subtitle, and reports taps through the caller's callback. The ripple colour is
 * replaced for everything composed inside the chip. The button, row, image and text column nest in
 * that order. Whether the subtitle is empty decides both whether it is shown and how many lines
 * the title may use.
 */
package filterchip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import theme.ThemeTokens

/**
 * The opt-in is needed because LocalRippleConfiguration and RippleConfiguration are marked as
 * experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GarsaFenImage(
    onClick: () -> Unit,
    title: AnnotatedString,
    titleColor: Color,
    subtitle: AnnotatedString,
    subtitleColor: Color,
    image: String,
    border: BorderStroke,
    backgroundColor: Color,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Remembered so that the same interaction source, and with it the button's press state,
    // survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = ThemeTokens.colors.brand.primary.light)
    ) {
        // The fixed height and width are appended after the caller's modifier, so the chip is laid
        // out at 72.dp by 184.dp within whatever constraints that modifier sets.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier
                .height(GarsaFenDimens.imageOffset)
                .width(GarsaFenDimens.chipWidth),
            enabled = enabled,
            interactionSource = interactionSource,
            shape = ThemeTokens.shapes.large,
            border = border,
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = backgroundColor),
            contentPadding = PaddingValues(ThemeTokens.spacing.extraSmall)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes before sizeIn, so the image itself is capped at 56.dp square and
                // the spacing sits outside that cap; the null contentDescription keeps the image
                // from being announced by accessibility services.
                AsyncImage(
                    model = image,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(ThemeTokens.spacing.extraSmall)
                        .sizeIn(
                            maxWidth = GarsaFenDimens.iconSize,
                            maxHeight = GarsaFenDimens.iconSize
                        )
                )
                Column(
                    modifier = Modifier
                        .padding(start = ThemeTokens.spacing.small, end = ThemeTokens.spacing.small)
                        .align(Alignment.CenterVertically)
                ) {
                    Text(
                        text = title,
                        color = titleColor,
                        overflow = TextOverflow.Ellipsis,
                        // the title may use two lines when there is no subtitle
                        maxLines = if (subtitle.isEmpty()) 2 else 1,
                        style = ThemeTokens.typography.body.medium.bold
                    )
                    // An empty subtitle is not composed at all, so it takes no height and leaves
                    // the room to the title.
                    if (subtitle.isNotEmpty()) {
                        Text(
                            text = subtitle,
                            color = subtitleColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = ThemeTokens.typography.body.medium.regular
                        )
                    }
                }
            }
        }
    }
}
