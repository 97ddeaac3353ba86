package pelrefen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import vallarel.sdk.router.GoToSections
import theme.ThemeTokens

/**
 * Modal header component that displays an optional title and a dismiss icon
 *
 * @param headerTitle Optional title shown in the center
 * @param backIconResourceId Drawable resource of the dismiss icon
 * @param onDismissClick Callback invoked when user clicks the icon
 * @param modifier Optional Compose modifier
 */
@Composable
fun GaldeDorHeader(
    headerTitle: String?,
    backIconResourceId: Int,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Title and icon share one Box, so the title centres on the full header width rather than on
    // the space left of the icon.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // Header title (if provided) - centered
        if (headerTitle != null) {
            Text(
                text = headerTitle,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = ThemeTokens.spacing.medium),
                color = ThemeTokens.colors.foreground.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = ThemeTokens.typography.paragraph.medium.regular,
            )
        }

        // Dismiss icon at the end of the header
        Surface(
            onClick = onDismissClick,
            modifier = Modifier.align(Alignment.CenterEnd),
            shape = CircleShape,
            color = Color.Transparent,
        ) {
            Icon(
                painter = painterResource(backIconResourceId),
                contentDescription = null,
                modifier = Modifier.padding(ThemeTokens.spacing.small),
                tint = ThemeTokens.colors.foreground.primary,
            )
        }
    }
}

/**
 * Tab row with one tab per titled section. selectedSection and the reported position index
 * actions, untitled entries included; the row itself counts only the shown tabs.
 */
@Composable
fun GaldeDorTabs(
    actions: List<GoToSections>,
    selectedSection: Int,
    onTabSelect: (position: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val selectedTab = actions.take(selectedSection).count { it.title != null }
    TabRow(
        selectedTabIndex = selectedTab,
        modifier = modifier,
        containerColor = ThemeTokens.colors.background.surface.primary,
        contentColor = ThemeTokens.colors.foreground.primary,
        indicator = { tabPositions ->
            Box(
                modifier = with(TabRowDefaults) {
                    // tabPositions has one entry per emitted tab only, so an index at or past that
                    // count throws here.
                    Modifier.tabIndicatorOffset(tabPositions[selectedTab])
                },
                contentAlignment = Alignment.Center,
            ) {
                // A fixed-width bar, centred by the Box within the selected tab's full width.
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.width(TabbedGaldeDorDimens.indicatorWidth),
                    height = TabbedGaldeDorDimens.indicatorHeight,
                    color = ThemeTokens.colors.background.surface.accent,
                )
            }
        },
        divider = {},
    ) {
        // Sections without a title get no tab
        for ((position, tab) in actions.withIndex()) {
            val displayName = tab.title ?: continue

            // Clicks report the index in actions, which the sheet uses to pick the action's url.
            Text(
                text = displayName.value,
                modifier = Modifier
                    .clickable { onTabSelect(position) }
                    .padding(bottom = ThemeTokens.spacing.small),
                color = ThemeTokens.colors.foreground.primary,
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.label.large.regular,
            )
        }
    }
}
