package coreui.sectiontitle

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import alignment.extractAlignment
import androidx.compose.runtime.Composable
import app.dordalio.n
import container.sectionContainer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import layouts.ContentSectionLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.ContentSectionTitle
import styling.ColorSource
import styling.paddingValues
import styling.resolveColor
import styling.themedColor
import theme.AppTheme
import garnebex.UiGarneBex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun UiContentSectionTitle(
    section: ContentSectionTitle,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
    backgroundAction: () -> ColorSource? = { null }
) {
    val defaultColor = resolveColor(backgroundAction())
    // With no layout given, FIT_CENTER is used.
    val layout = section.layout ?: ContentSectionLayout.FIT_CENTER
    val alignment = extractAlignment(layout)
    // Null when the section has no container, so no outer color is applied.
    val containerColor = section.container?.backgroundColor?.let { themedColor(it) }
    // The section's own color takes precedence over the one from the color source
    val color = section.backgroundColor?.let { themedColor(it) } ?: defaultColor
    // Null without a container, like the container color.
    val containerPadding = section.container?.padding?.let { paddingValues(it) }
    val action = section.action

    sectionContainer(
        modifier,
        containerColor,
        color,
        section.cornerRadius,
        containerPadding,
        paddingValues(section.padding),
        section.border,
        onClick = if (action == null) {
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
    // Both title and subtitle use the same horizontal alignment.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment
    ) {
        // Chooses one text alignment for one Alignment.a value and another for the rest, so both
        // texts match the column.
        val hAlignment = if (alignment == Alignment.CenterHorizontally) TextAlign.Center else TextAlign.Start

        n {
            UiGarneBex(
                text = title,
                overrideColor = AppTheme.colors.components.sectionTitle.title,
                overrideStyle = AppTheme.typography.heading.medium.primary,
                modifier = Modifier,
                textAlign = hAlignment,
                overflow = TextOverflow.Ellipsis,
                onAction = onAction
            )
        }

        // The spacer is added only with a subtitle, so a title alone has no trailing gap.
        subtitle?.let {
            Spacer(modifier = Modifier.size(AppTheme.spacing.small))

            UiGarneBex(
                text = it,
                overrideColor = AppTheme.colors.components.sectionTitle.subtitle,
                overrideStyle = AppTheme.typography.body.small.secondary,
                textAlign = hAlignment
            )
        }
    }
}
