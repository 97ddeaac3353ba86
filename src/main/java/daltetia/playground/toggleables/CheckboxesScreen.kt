/*
 * Shows the checkbox catalogue as one lazy column that fills the screen on the background surface.
 * The theme's content spacing is used both as padding and as the gap between items. The first item
 * is a tile that hands the checkbox playground screen to the caller's navigate callback. The
 * remaining three items are ready-made lambdas from CheckboxesScreenComposables.
 */
package daltetia.playground.toggleables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import daltetia.KitScreen
import designsystem.kit.components.Tile
import theme.ThemeTokens

@Composable
fun CheckboxesScreen(
	navigate: (KitScreen) -> Unit
) {
	LazyColumn(
		contentPadding = PaddingValues(ThemeTokens.spacing.content),
		verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.content),
		modifier = Modifier
			.background(ThemeTokens.colors.surface.background)
			.fillMaxSize()
	) {
		checkboxesList(
			navigate = navigate
		)
	}
}

/**
 * Item order here is display order, and every key must be unique within the column. A key repeated
 * here, including the playground's key, makes Compose fail at runtime.
 */
private fun LazyListScope.checkboxesList(
	navigate: (KitScreen) -> Unit
) {
	// The destination's own key is reused as the item key, so the tile keeps a stable identity.
	item(
		key = KitScreen.CheckboxPlayground.key
	) {
		buildTitleItem(
			navigate = navigate
		)
	}

	item(
		key = "checkboxes",
		content = CheckboxesScreenComposables.emptyLabelItemLambda
	)

	item(
		key = "checkboxes-end",
		content = CheckboxesScreenComposables.endAlignedItemLambda
	)

	item(
		key = "checkboxes-small",
		content = CheckboxesScreenComposables.smallItemLambda
	)
}

@Composable
private fun LazyItemScope.buildTitleItem(
	navigate: (KitScreen) -> Unit
) {
	// The tile only reports the click upward; the navigate callback passed to CheckboxesScreen
	// decides what happens next.
	Tile(
		title = KitScreen.CheckboxPlayground.title,
		onClick = { navigate(KitScreen.CheckboxPlayground) },
		modifier = Modifier.fillMaxWidth()
	)
}
