/*
 * Renders a content section that previews an SKU description: a centered bold title followed by
 * each description item, all placed inside PreviewContainer together with a full-width themed
 * button. Each item shows an optional title, an optional subtitle, an HTML body and an optional
 * cropped image, in that order. A click on the button hands the action of an enabled button state
 * to onAction.
 */
package app.ui.topspecs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import ui.themedbutton.UiThemedButton
import coil3.compose.AsyncImage
import gr.vallarel.designsystem.components.buttons.ButtonSize
import composables.HtmlText
import coreui.tools.debugPlaceholder
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.section.ContentSectionSkuDescriptionPreview
import vallarel.sdk.domain.entities.section.item.DescriptionPreview
import garnebex.UiGarneBex
import theme.VallarelThemeTokens
import theme.emphasized

@Composable
fun UiContentSectionSkuDescriptionPreview(
    preview: ContentSectionSkuDescriptionPreview,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // Arguments are passed by position, so the color list, button slot, modifier and content slot
    // must stay in this order.
    PreviewContainer(
        listOf(Color.White, VallarelThemeTokens.colors.background.surface.muted),
        {
            // The click target is resolved once per composition, not on each click
            val enabled = preview.button.state as? ThemedButtonState.Enabled
            // If the state is not Enabled or carries no action, the click does nothing.
            UiThemedButton(
                preview.button,
                onClick = { enabled?.action?.let(onAction) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(VallarelThemeTokens.spacing.small)
                    .align(Alignment.BottomCenter),
                size = ButtonSize.Large
            )
        },
        modifier,
        { SkuDescriptionPreview(preview) }
    )
}

@Composable
private fun ColumnScope.SkuDescriptionPreview(
    preview: ContentSectionSkuDescriptionPreview,
) {
    garnebex.UiGarneBex(
        text = preview.title,
        modifier = Modifier.align(Alignment.CenterHorizontally),
        style = VallarelThemeTokens.typography.title.large.bold,
        color = VallarelThemeTokens.colors.content.neutral.emphasized,
    )
    Spacer(modifier = Modifier.height(VallarelThemeTokens.spacing.medium))
    // Large spacers go only between items, so three items get two spacers, and an empty list
    // leaves just the title and its spacer.
    preview.items.forEachIndexed { index, description ->
        DescriptionItem(description)
        if ((index == preview.items.lastIndex).not()) {
            Spacer(modifier = Modifier.height(VallarelThemeTokens.spacing.large))
        }
    }
}

@Composable
private fun ColumnScope.DescriptionItem(
    description: DescriptionPreview,
    modifier: Modifier = Modifier
) {
    // A null title or subtitle drops both the text and its spacer, which is large after a title
    // and small after a subtitle.
    description.title?.let { descriptionTitle ->
        garnebex.UiGarneBex(
            text = descriptionTitle,
            modifier = modifier.align(Alignment.CenterHorizontally),
            style = VallarelThemeTokens.typography.body.medium.bold,
            color = VallarelThemeTokens.colors.content.neutral.emphasized
        )
        Spacer(modifier = Modifier.height(VallarelThemeTokens.spacing.large))
    }
    description.subTitle?.let {
        garnebex.UiGarneBex(
            text = it,
            modifier = modifier.align(Alignment.CenterHorizontally),
            style = VallarelThemeTokens.typography.body.medium.bold,
            color = VallarelThemeTokens.colors.content.neutral.emphasized
        )
        Spacer(modifier = Modifier.height(VallarelThemeTokens.spacing.small))
    }

    // The body is not optional, so every item renders HTML text even when it has no title,
    // subtitle or image.
    HtmlText(
        html = description.body.text.value,
        modifier = Modifier.align(Alignment.CenterHorizontally),
        lineSpacing = 25.0f,
        color = VallarelThemeTokens.colors.content.neutral.regular,
    )

    // This spacer is added whether or not an image follows.
    Spacer(modifier = Modifier.height(VallarelThemeTokens.spacing.medium))
    description.image?.let {
        // A null contentDescription hides the image from accessibility services, and Crop fills
        // the full width by clipping any overflow.
        AsyncImage(
            model = it.url,
            contentDescription = null,
            modifier = modifier.fillMaxWidth(),
            placeholder = debugPlaceholder(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    }
}
