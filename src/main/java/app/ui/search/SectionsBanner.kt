/*
 * Turns a banner content section into a UI model and draws it as a tappable rounded row. The
 * mapping settles one colour list, and the composable turns that list into a gradient, a solid
 * fill or the neutral fallback. The texts share a weighted column, and the image, when present,
 * sits at the end at 64 dp.
 */
package app.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coreui.tools.toColorLong
import text.UiProgressiveText
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.section.ContentSectionBanner

/** What the banner section shows: its texts, image, background colours (a gradient when more than one) and tap action. */
data class SectionsBannerUiModel(
    val title: ProgressiveText,
    val description: ProgressiveText?,
    val image: ThemedUrlImage?,
    val background: List<ThemedHexColor>,
    val action: Action?,
)

/**
 * The section's colour list is used when `colors` is set, even if that list is empty. Only a null
 * `colors` falls back to the single `color`, and `listOfNotNull` makes that an empty list when
 * `color` is null too.
 */
fun ContentSectionBanner.toUiModel() = SectionsBannerUiModel(
    title = title,
    description = description,
    image = image,
    background = colors?.colors ?: listOfNotNull(color),
    action = action,
)

/**
 * A rounded banner: title and description beside the image, on the section's colours (the neutral
 * background when it has none); a tap hands the banner's action to [onAction].
 */
@Composable
fun SectionsBanner(
    bannerData: SectionsBannerUiModel,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * This is read once so the background colours and the image variant come from the same theme.
     */
    val isDark = isSystemInDarkTheme()
    val colors = bannerData.background.map { it.toColorLong(isDark) }
    /**
     * Two or more colours give a left-to-right gradient. One colour, say a single red, gives a
     * solid fill. None gives the neutral secondary background.
     */
    val brush = if (colors.size > 1) Brush.horizontalGradient(colors)
    else SolidColor(colors.firstOrNull() ?: ThemeTokens.colors.background.neutral.secondary)
    /**
     * The clip comes before the background so the gradient follows the rounded shape. The click
     * comes before the padding so the padding is also tappable. With no action the click is
     * disabled, so there is no ripple.
     */
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ThemeTokens.shapes.container)
            .background(brush)
            .clickable(enabled = bannerData.action != null) { bannerData.action?.let(onAction) }
            .padding(ThemeTokens.spacing.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the texts all the width the 64 dp image and its start padding leave.
        Column(modifier = Modifier.weight(1f)) {
            UiProgressiveText(bannerData.title, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.title.small.medium)
            // The description line is skipped when it is null, so the title stands alone.
            bannerData.description?.let {
                UiProgressiveText(it, ThemeTokens.colors.text.neutral.secondary, ThemeTokens.typography.body.small.regular)
            }
        }
        // The image picks its variant with the same `isDark` value as the background colours.
        bannerData.image?.let {
            AsyncImage(
                model = it.forTheme(isDark).url,
                contentDescription = null,
                modifier = Modifier.padding(start = ThemeTokens.spacing.medium).size(64.dp),
            )
        }
    }
}
