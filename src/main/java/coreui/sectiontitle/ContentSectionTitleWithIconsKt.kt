/*
 * Draws a section title row: an optional leading icon, a column with an emphasised title and an
 * optional secondary description, and an optional trailing icon. The entity overload reads
 * alignment, colours, corner radius and paddings from a ContentSectionTitleWithIcons. It then
 * wraps the plain overload in ThemedSectionContainer, which passes back inner padding for the
 * content. Link taps in either text always go to onAction, but the whole container gets a click
 * handler only when the section carries an action.
 */
package coreui.sectiontitle

import app.layout2.extractAlignment as getAlignment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coreui.container.ThemedSectionContainer
import icon.UiIconWithDimensions
import coreui.tools.toColor
import coreui.tools.toUiPaddingValues
import app.ui.style.ContentSectionLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.IconWithDimensions
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithIcons
import garnebex.UiGarneBex
import theme.AppTheme

@Composable
fun UiContentSectionTitleWithIcons(
    title: ProgressiveText,
    modifier: Modifier = Modifier,
    startIcon: IconWithDimensions? = null,
    endIcon: IconWithDimensions? = null,
    description: ProgressiveText? = null,
    onAction: (Action) -> Unit = {},
    horizontalAlignment: Alignment.Horizontal = Alignment.Start
) {
    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment
    ) {
        // Centered sections center their text as well; everything else starts at the leading edge
        val textAlignment = if (horizontalAlignment == Alignment.CenterHorizontally) {
            TextAlign.Center
        } else {
            TextAlign.Start
        }
        // Each icon keeps its own size on its side of the text. Vertical centring lines the icons
        // up with the middle of the text column, whether it holds only the title or the title and
        // a description.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (startIcon != null) {
                UiIconWithDimensions(
                    model = startIcon, modifier = Modifier
                        .padding(end = AppTheme.spacing.small)
                )
            }
            // weight(1f) gives this column all the width the icons leave, so long text stays
            // between the icons instead of pushing the end icon out. Repeating the alignment here
            // places each text line inside that column.
            Column(
                horizontalAlignment = horizontalAlignment,
                modifier = Modifier.weight(1f)
            ) {
                // The title is set to ellipsize when it overflows. The description below has no
                // overflow setting.
                UiGarneBex(
                    text = title,
                    color = AppTheme.colors.content.text.emphasis,
                    style = AppTheme.typography.title.large.bold,
                    textAlign = textAlignment,
                    overflow = TextOverflow.Ellipsis,
                    onLinkClick = onAction
                )

                if (description != null) {
                    // The gap is added only with a description, so a section with just a title has
                    // no empty space under it.
                    Spacer(Modifier.height(AppTheme.spacing.xSmall))
                    UiGarneBex(
                        text = description,
                        color = AppTheme.colors.content.text.secondary,
                        style = AppTheme.typography.body.small.regular,
                        textAlign = textAlignment,
                        onLinkClick = onAction
                    )
                }
            }
            if (endIcon != null) {
                UiIconWithDimensions(
                    model = endIcon, modifier = Modifier
                        .padding(start = AppTheme.spacing.small)
                )
            }
        }
    }
}

@Composable
fun UiContentSectionTitleWithIcons(
    section: ContentSectionTitleWithIcons,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {

    // A missing layout falls back to FIT_CENTER before it becomes a horizontal alignment. That
    // alignment also picks centred or start text alignment in the plain overload.
    val horizontalAlignment = getAlignment(section.layout ?: ContentSectionLayout.FIT_CENTER)
    // The background colour and padding from section.container go in as the outer background and
    // padding, while section.backgroundColor goes in as the container colour. Any of these stays
    // null when the container or the field is absent.
    val outerBackgroundColor = section.container?.backgroundColor?.toColor()
    val innerBackgroundColor = section.backgroundColor?.toColor()
    val cornerRadius = section.cornerRadius
    val outerPadding = section.container?.padding?.toUiPaddingValues()
    val action = section.action
    // The action is wrapped in a lambda with no arguments only when it is present. Without one,
    // onClick gets null, but links inside the title or description still reach onAction.
    val onActionOrNull = if (action != null) {
        {
            onAction(action)
        }
    } else null


    // The content fills the container's width and applies the padding values that the container
    // hands to the lambda.
    ThemedSectionContainer(
        modifier = modifier,
        backgroundColor = outerBackgroundColor,
        containerColor = innerBackgroundColor,
        radius = cornerRadius,
        padding = outerPadding,
        contentPadding = section.padding.toUiPaddingValues(),
        border = section.border,
        onClick = onActionOrNull,
        content = { innerPaddingValues ->
            UiContentSectionTitleWithIcons(
                title = section.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPaddingValues),
                startIcon = section.startIconWithDimensions,
                endIcon = section.endIconWithDimensions,
                description = section.description,
                onAction = onAction,
                horizontalAlignment = horizontalAlignment
            )
        })
}
