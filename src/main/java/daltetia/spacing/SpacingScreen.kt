/*
 * Draws the kit's spacing page. spacingScreen stacks two kit sections, Scale and Playground, in a
 * full-screen column. spacingScale lists the spacing steps 0 to 8 in a lazy column. spacingRow
 * draws one step. No state is shared; every colour, size and style comes from ThemeTokens.
 */
package daltetia.spacing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import daltetia.KitScreenEvent
import designsystem.kit.components.DSKitSection
import theme.ThemeTokens

/** The kit's spacing page: the spacing scale above the spacing playground. */
@Composable
fun spacingScreen(@Suppress("UNUSED_PARAMETER") onEvent: (KitScreenEvent) -> Unit) {
    // The background comes before the padding in the chain, so the colour covers the whole screen,
    // padded edge included. Swapping them would leave that edge uncoloured.
    Column(
        modifier = Modifier
            .background(ThemeTokens.colors.background.primary)
            .fillMaxSize()
            .padding(ThemeTokens.spacing.screen),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.section),
    ) {
        DSKitSection(title = "Scale", content = SpacingScreenComposables.SectionHeaderSlot)
        DSKitSection(title = "Playground", content = SpacingScreenComposables.SectionContentSlot)
    }
}

/** One row per spacing token, 0 to 8. */
@Composable
fun spacingScale() {
    // The nine rows are fixed items, not built from a list, so a new step needs its own item line
    // here.
    LazyColumn(verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small)) {
        // Each item hands its LazyItemScope (this) to its row composable. Items run 0 to 8, so
        // rows keep token order.
        item { SpacingScaleComposables.ComposeSpacingItem0(this) }
        item { SpacingScaleComposables.ComposeSpacingItem1(this) }
        item { SpacingScaleComposables.ComposeSpacingItem2(this) }
        item { SpacingScaleComposables.ComposeSpacingItem3(this) }
        item { SpacingScaleComposables.ComposeSpacingItem4(this) }
        item { SpacingScaleComposables.ComposeSpacingItem5(this) }
        item { SpacingScaleComposables.ComposeSpacingItem6(this) }
        item { SpacingScaleComposables.ComposeSpacingItem7(this) }
        item { SpacingScaleComposables.ComposeSpacingItem8(this) }
    }
}

/** A spacing step: its name, its size as text and a bar as wide as the step. */
@Composable
fun spacingRow(label: String, dp: String, spacingDp: Dp) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium)) {
        Text(label, color = ThemeTokens.colors.text.neutral.primary, style = ThemeTokens.typography.body.medium.bold)
        Text(dp, color = ThemeTokens.colors.text.neutral.secondary, style = ThemeTokens.typography.body.small.regular)
        // Only the bar's width varies: a 16.dp step gives a 16dp bar, and 0.dp shows none. The
        // caller passes the dp text separately from spacingDp and must keep the two matching.
        Box(Modifier.width(spacingDp).height(ThemeTokens.spacing.large).background(ThemeTokens.colors.brand.primary.light))
    }
}
