/*
 * Draws an about block: a centred column with a round image, a bold title, a description cut to
 * two lines and, only when enabled, a small chevron button. AboutInfo is the public entry. It
 * builds AboutHeader, which draws CircularImage, so the image and the title share one column
 * spacing. The column and the button call the same onClick, and the column ignores clicks unless
 * enabled is true.
 */
package app.about

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import garnebex.UiGarneBex
import coreui.tools.debugPlaceholder
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import gr.vallarel.designsystem.components.buttons.IconButtonFilledPrimary
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import theme.VallarelThemeTokens

@Composable
private fun AboutHeader(
    image: ThemedUrlImage,
    text: ProgressiveText,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = VallarelThemeTokens.typography.title.medium.bold,
) = Column(
    verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.contentGap),
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier
) {
    // The caller supplies both a light and a dark image, and the system dark-mode setting read
    // during composition picks which URL is loaded.
    CircularImage(image.forTheme(isSystemInDarkTheme()))
    UiGarneBex(
        text = text,
        color = VallarelThemeTokens.colors.text.neutral.strong,
        style = textStyle,
    )
}

/**
 * enabled defaults to false, so a caller that passes only onClick gets a block that neither reacts
 * to taps nor shows the chevron.
 */
@Composable
fun AboutInfo(
    image: ThemedUrlImage,
    title: ProgressiveText,
    description: ProgressiveText,
    backgroundColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    // clickable comes before background and padding in the chain, so the tap area covers the whole
    // coloured, padded block and not just its content.
    Column(
        verticalArrangement = Arrangement
            .spacedBy(VallarelThemeTokens.spacing.contentGap),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.clickable(enabled = enabled, onClick = onClick)
            .background(backgroundColor)
            .padding(VallarelThemeTokens.spacing.contentPadding)
    ) {
        AboutHeader(
            image = image,
            text = title,
            textStyle = VallarelThemeTokens.typography.title.medium.bold
        )
        UiGarneBex(
            text = description,
            color = VallarelThemeTokens.colors.text.neutral.subtle,
            style = VallarelThemeTokens.typography.body.small.regular,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        // The chevron is the only visual sign that the block does something, and it goes to the
        // same onClick as the column, so a tap on either has the same effect.
        if (enabled) {
            IconButtonFilledPrimary(
                component = ButtonUiItem.VisualItem.IconItem(painterResource(R.drawable.icn_chevron_down)),
                onClick = onClick,
                buttonSize = ButtonSize.SmallSize,
            )
        }
    }
}

@Composable
private fun CircularImage(
    image: UrlImage,
    modifier: Modifier = Modifier
) {
    // With contentDescription null, accessibility services treat the image as decorative. Crop
    // fills the 64 dp square, the circle clip trims its corners, and the border is drawn as a ring
    // around it.
    AsyncImage(
        model = image.url,
        contentDescription = null,
        placeholder = debugPlaceholder(),
        contentScale = ContentScale.Crop,
        modifier = modifier
            .border(
                width = VallarelThemeTokens.shapes.border.thin,
                color = VallarelThemeTokens.colors.border.neutral.primary,
                shape = CircleShape
            )
            .clip(CircleShape)
            .size(AboutDefaults.imageSize),
    )
}
