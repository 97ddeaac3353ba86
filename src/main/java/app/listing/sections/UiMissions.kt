/*
 * Renders a missions section as a horizontally scrolling row of cards inside a themed container.
 * UiMissions reads the section's item list and lays out one MissionCard per mission. Each card
 * stacks an icon beside a column holding the title, the optional subtitle, a progress bar with an
 * optional caption, and a themed button. Every user interaction goes back out through the single
 * onAction callback: a tap on the card sends mission.action, a link tap in the title sends the
 * link's action, and a button press sends the button's action.
 */
package app.listing.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coreui.container.ThemedSectionContainer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Progress
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.section.ContentSectionMissions
import vallarel.sdk.domain.entities.section.Mission
import theme.VallarelThemeTokens
import ui.themedbutton.UiThemedButton
import garnebex.UiGarneBex

//Display a mission section with a list of missions
@Composable
fun UiMissions(
    section: ContentSectionMissions,
    modifier: Modifier = Modifier,
    onAction: (Action) -> Unit = {}
) {
    // The container takes its shape, color and padding from the section. The innerPadding it
    // supplies is passed on to the row. When the item list is null, the container still draws but
    // stays empty.
    ThemedSectionContainer(
        container = section.container,
        color = section.bgColor,
        radius = section.cornerRadius,
        config = section.padding,
        modifier = modifier
    ) { innerPadding ->

        val items = section.items.items ?: return@ThemedSectionContainer

        // A single mission gets no side content padding. More than one gets medium padding at both
        // ends of the row, so the first and last cards sit inset from the edges.
        val horizontalPadding = if (items.size == 1) {
            0.dp
        } else {
            VallarelThemeTokens.spacing.medium
        }

        // spacedBy with CenterHorizontally centers items that do not fill the width. For example,
        // one card at 88% width is left with 6% of free space on each side.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(innerPadding),
            horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.large, Alignment.CenterHorizontally),
            contentPadding = PaddingValues(horizontal = horizontalPadding)
        ) {

            // Each card is sized at 0.88 of the row's viewport width, so a card never fills the
            // full width. Every card also gets the same fixed height.
            items(items) { mission ->
                MissionCard(
                    mission = mission,
                    onAction = onAction,
                    modifier = Modifier.fillParentMaxWidth(fraction = 0.88f)
                        .height(ListingDimens.itemHeight),
                )
            }

        }
    }

}

//Display a mission item
@Composable
private fun MissionCard(
    mission: Mission,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,

    ) {
    val card = VallarelThemeTokens.shapes.card
    // The action is kept only when the button state is Enabled. In any other state it is null, and
    // pressing the button does nothing.
    val action = (mission.button.state as? ThemedButtonState.Enabled)?.action
    // The icon variant is chosen by the system dark-theme setting and is re-read on recomposition.
    val iconUrl = mission.icon.forTheme(isSystemInDarkTheme()).url
    // clickable comes after clip, so touch feedback stays inside the card shape. padding comes
    // last, so the whole card, padding included, is the tap target. The click is enabled only when
    // mission.action is non-null.
    Column(
        modifier = modifier
            .clip(card)
            .background(VallarelThemeTokens.colors.background.surface.subtle)
            .border(VallarelThemeTokens.shapes.border.thin, VallarelThemeTokens.colors.border.neutral.light, card)
            .clickable ( mission.action != null) { mission.action?.let(onAction) }
            .padding(VallarelThemeTokens.spacing.medium)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MissionIcon(iconUrl = iconUrl)
            Spacer(Modifier.width(VallarelThemeTokens.spacing.small))
            // weight(1f) gives this column all the width left after the icon and spacer.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                MissionTitleSubtitle(
                    title = mission.title,
                    subtitle = mission.subtitle,
                    onAction = onAction
                )
                Spacer(Modifier.height(VallarelThemeTokens.spacing.large))
                MissionProgress(progress = mission.progress)
                Spacer(Modifier.height(VallarelThemeTokens.spacing.small))

                UiThemedButton(button = mission.button,
                    onClick = { action?.let(onAction) },
                    modifier = Modifier.height(ListingDimens.size6Dp).fillMaxWidth())
            }

        }
    }
}

//Display mission Icon
@Composable
private fun MissionIcon(
    iconUrl: String,
) {

    // A fixed-size rounded box centers the image. The null contentDescription means screen readers
    // skip the icon.
    Box(
        modifier = Modifier.width(ListingDimens.size32Dp)
            .height(ListingDimens.size48Dp)
            .clip(RoundedCornerShape(VallarelThemeTokens.spacing.large))
            .background(VallarelThemeTokens.colors.background.surface.muted),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = Modifier.size(ListingDimens.iconSize),
        )

    }

}

//DisplayProgress
@Composable
private fun MissionProgress(
    progress: Progress,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // progress.value is read as a percentage, so 50 becomes 0.5f. The butt cap, zero gap and
        // empty stop indicator draw a plain flat bar.
        LinearProgressIndicator(
            progress = { progress.value / 100f },
            modifier = Modifier.weight(1f)
                .height(ListingDimens.progressHeight)
                .clip(VallarelThemeTokens.shapes.full),
            color = VallarelThemeTokens.colors.background.accent.strong,
            trackColor = VallarelThemeTokens.colors.background.accent.subtle,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )

        // The caption is shown only when text is present. Without it, the weighted bar spans the
        // whole row.
        progress.text?.let { text ->
            UiGarneBex(
                text = text,
                color = VallarelThemeTokens.colors.text.neutral.subtle,
                style = VallarelThemeTokens.typography.caption.small.regular,
            )
        }
    }

}

//Display mission title and subtitle
@Composable
private fun MissionTitleSubtitle(
    title: ProgressiveText,
    subtitle: ProgressiveText?,
    onAction: (Action) -> Unit,
) {
    // The title is capped at two lines with an ellipsis. It is the only text whose link clicks
    // reach onAction.
    UiGarneBex(
        text = title,
        color = VallarelThemeTokens.colors.text.neutral.strong,
        style = VallarelThemeTokens.typography.title.medium.regular,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        onLinkClick = onAction
    )


    // The spacer is added only together with a subtitle, so a missing subtitle leaves no gap.
    subtitle?.let {
        Spacer(Modifier.height(VallarelThemeTokens.spacing.large))
        UiGarneBex(
            text = it,
            color = VallarelThemeTokens.colors.text.accent.base,
            style = VallarelThemeTokens.typography.body.large.bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

    }
}
