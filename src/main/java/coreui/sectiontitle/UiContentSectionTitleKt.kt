/*
 * Draws a section title block from a ContentSectionTitle entity. UiContentSectionTitle works out
 * the background color, paddings, alignment and click handling, and passes them to
 * ThemedSectionContainer. Inside that container, SectionTitleText draws the title and an optional
 * description. The container's inner padding and the horizontal alignment taken from the section
 * layout both flow into SectionTitleText, which turns that alignment into text alignment for each
 * line. A click on the whole container and link clicks inside either text all go to the same
 * onAction callback.
 */
package coreui.sectiontitle

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.layout2.extractAlignment
import androidx.compose.runtime.Composable
import coreui.container.ThemedSectionContainer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import app.ui.style.ContentSectionLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.ContentSectionTitle
import coreui.tools.BgdColorAttrProvider
import coreui.tools.resolveColor
import coreui.tools.toColor
import coreui.tools.toUiPaddingValues
import theme.AppTheme
import garnebex.UiGarneBex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun UiContentSectionTitle(
    section: ContentSectionTitle,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
    backgroundAction: () -> BgdColorAttrProvider? = { null }
) {
    // The color source is called on every composition. Its resolved color is only a fallback, used
    // when the section has no backgroundColor of its own.
    val defaultColor = backgroundAction().resolveColor()
    // A section without a layout is treated as FIT_CENTER before its alignment is extracted.
    val layout = section.layout ?: ContentSectionLayout.FIT_CENTER
    val alignment = extractAlignment(layout)
    val containerColor = section.container?.backgroundColor?.toColor()
    // The section's own color takes precedence over the one from the color source
    val color = section.backgroundColor?.toColor() ?: defaultColor
    val containerPadding = section.container?.padding?.toUiPaddingValues()
    val action = section.action

    ThemedSectionContainer(
        modifier,
        containerColor,
        color,
        section.cornerRadius,
        containerPadding,
        section.padding.toUiPaddingValues(),
        section.border,
        onClick = if (action == null) {
            // Without a section action the container gets a null onClick instead of an empty
            // lambda, so no click handler is attached at all. Otherwise the click forwards the
            // action captured here.
            null
        } else {
            { onAction(action) }
        }
    ) { innerPaddingValues ->
        SectionTitleText(
            section.title,
            Modifier
                .fillMaxWidth()
                .padding(innerPaddingValues),
            section.description,
            onAction,
            alignment
        )
    }
}

@Composable
fun SectionTitleText(
    title: ProgressiveText,
    modifier: Modifier = Modifier,
    subtitle: ProgressiveText? = null,
    onAction: (Action) -> Unit = {},
    alignment: Alignment.Horizontal = Alignment.Start
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment
    ) {
        // Only CenterHorizontally maps to centered text. Any other alignment, such as End, gives
        // TextAlign.Start, even though the Column still places the text block at that end.
        val hAlignment = if (alignment == Alignment.CenterHorizontally) TextAlign.Center else TextAlign.Start

        UiGarneBex(
            text = title,
            color = AppTheme.colors.content.text.primary,
            style = AppTheme.typography.heading.medium.bold,
            modifier = Modifier,
            textAlign = hAlignment,
            overflow = TextOverflow.Ellipsis,
            onLinkClick = onAction
        )

        // The spacer is inside the let, so a title without a subtitle has no gap below it.
        subtitle?.let {
            Spacer(modifier = Modifier.size(AppTheme.spacing.small))

            UiGarneBex(
                text = it,
                color = AppTheme.colors.content.text.secondary,
                style = AppTheme.typography.body.small.regular,
                textAlign = hAlignment,
                onLinkClick = onAction
            )
        }
    }
}
