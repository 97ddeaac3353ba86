/*
 * Renders one suborder as a bordered card: a header with an optional status icon, one-line texts
 * and a segmented timeline, then a divider, optional item previews, optional footer captions and a
 * set of call-to-action buttons. UiOrder is the only public function here, and it lays these
 * sections out top to bottom, passing each private helper its part of the SuborderUiItem. The same
 * onAction callback goes to both header link taps and enabled buttons, so the caller handles every
 * action in one place. Icon and timeline colour variants are picked from the system dark-theme
 * setting at composition time.
 */
package ecommerce.delegates

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.account.dashboard.UiRectangleItemsPreview
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBexButton
import ui.suborder.SuborderFooter
import ui.suborder.SuborderHeaderUiItem
import ui.suborder.SuborderTimeline
import ui.suborder.SuborderUiItem
import garnebex.UiGarneBex as UiProgressiveText
import ui.themedbutton.UiThemedButton
import theme.AppTheme
import coreui.tools.debugPlaceholder
import coreui.tools.parseHexColor

/**
 * Lays out the buttons in a row or a column, depending on horizontal, and sends a tapped button's
 * action to onAction.
 */
@Composable
private fun ctas(
    list: List<GarneBexButton>,
    onAction: (Action) -> Unit,
    horizontal: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // In the row, each button gets weight(1f), so the buttons split the width equally after the
    // medium gaps; for example, two buttons each take half of what remains.
    if (horizontal) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            verticalAlignment = Alignment.Top,
            modifier = modifier,
        ) {
            list.forEach { button ->
                UiThemedButton(
                    button = button,
                    // Only enabled buttons carry an action to dispatch
                    onClick = { (button.state as? ThemedButtonState.Enabled)?.action?.let(onAction) },
                    modifier = Modifier.weight(1f),
                )
            }
        }
    } else {
        // In the column, each button fills the full width, and the buttons stack with medium gaps.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.Start,
            modifier = modifier,
        ) {
            list.forEach { button ->
                UiThemedButton(
                    button = button,
                    onClick = { (button.state as? ThemedButtonState.Enabled)?.action?.let(onAction) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

@Composable
private fun footer(
    footer: SuborderFooter,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // Each footer text is its own full-width caption line, with no extra spacing between
        // lines; an empty list composes an empty column.
        footer.texts.forEach { line ->
            UiProgressiveText(
                text = line,
                color = AppTheme.colors.content.neutral.secondary,
                style = AppTheme.typography.caption.regular.medium,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun header(
    header: SuborderHeaderUiItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // The icon URL comes from the light or dark variant that matches the system theme; a null
        // contentDescription marks the icon as decorative.
        header.statusIcon?.let { icon ->
            AsyncImage(
                model = icon.getImage(isSystemInDarkTheme()).url,
                contentDescription = null,
                modifier = Modifier.size(UiOrderDefaults.HEADER_ICON_SIZE),
                placeholder = debugPlaceholder(R.drawable.ic_placeholder),
            )
        }

        val texts = header.texts
        // The text column is composed only when there are texts or a timeline, so an empty header
        // row holds just the icon; weight(1f) gives the column all the width left after the icon.
        if (!texts.isNullOrEmpty() || header.timeline != null) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.tiny),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f),
            ) {
                // Each header text is kept to one line and ends with an ellipsis if it overflows;
                // taps on links inside the text are forwarded to onAction.
                header.texts?.forEach { line ->
                    UiProgressiveText(
                        text = line,
                        color = AppTheme.colors.content.neutral.primary,
                        style = AppTheme.typography.body.strong.medium,
                        modifier = Modifier.fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        onLinkClick = onAction,
                    )
                }
                header.timeline?.let {
                    timeline(
                        timeline = it,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

@Composable
private fun timeline(
    timeline: SuborderTimeline,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.xsmall),
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        // Draws one bar per colour entry, with each bar weighted equally; for example, four
        // entries give four bars of equal width separated by xsmall gaps. The light or dark hex
        // value is selected and then parsed into a Color.
        timeline.colors.forEach { hex ->
            timelineStep(
                color = hex.select(isSystemInDarkTheme()).hex.parseHexColor(),
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun timelineStep(
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Each step is a fixed-height bar from UiOrderDefaults, with small rounded corners.
    Box(
        modifier = modifier
            .height(UiOrderDefaults.TIMELINE_STEP_SIZE)
            .background(color = color, shape = AppTheme.shapes.small),
    )
}

/**
 * Builds the card from uiItem; horizontalCtas chooses whether the buttons sit side by side or
 * stacked.
 */
@Composable
fun UiOrder(
    uiItem: SuborderUiItem,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
    horizontalCtas: Boolean = true,
) {
    Surface(
        modifier = modifier,
        shape = AppTheme.shapes.medium,
        color = AppTheme.colors.background.surface.base,
        border = BorderStroke(AppTheme.shapes.stroke.thin, AppTheme.colors.border.neutral.primary),
    ) {
        // The vertical padding is uneven (small at the top, large at the bottom), and sections are
        // separated by large spacing. Horizontal padding is applied to each section separately
        // rather than to the Column.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(top = AppTheme.spacing.small, bottom = AppTheme.spacing.large),
        ) {
            header(
                header = uiItem.header,
                onAction = onAction,
                modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.spacing.large),
            )
            // The divider has no horizontal padding, so it runs edge to edge across the card,
            // unlike the other sections.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = AppTheme.shapes.stroke.thin,
                color = AppTheme.colors.border.neutral.subtle,
            )
            // The previews receive the horizontal inset as a PaddingValues argument rather than as
            // a padding modifier.
            uiItem.itemPreviews?.let { preview ->
                UiRectangleItemsPreview(
                    preview,
                    Modifier.fillMaxWidth(),
                    PaddingValues(horizontal = AppTheme.spacing.large),
                )
            }
            uiItem.footer?.let {
                footer(
                    footer = it,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.spacing.large),
                )
            }
            // The buttons are always composed, with no null check like the previews and footer
            // have.
            ctas(
                list = uiItem.ctas,
                onAction = onAction,
                horizontal = horizontalCtas,
                modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.spacing.large),
            )
        }
    }
}
