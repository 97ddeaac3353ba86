/*
 * Renders an optional heading followed by a vertical list of tappable rows. Each row shows an
 * optional icon, a title, an optional subtitle and badge, and a trailing chevron. entryPoints
 * draws the heading and then calls entryPointItem for every item, with dividers only between rows.
 * Tapping a row passes that item's action to the caller's onAction callback, and no state is kept
 * here.
 */
package app.entrypoint2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import badges.Badge
import coil3.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.debugPlaceholder
import vallarel.sdk.action.Action
import garnebex.UiGarneBex
import theme.ThemeTokens

@Composable
fun entryPoints(uiItem: EntryPointsUiItem, onAction: (Action) -> Unit, modifier: Modifier = Modifier) {
	Column(modifier = modifier) {
		// The heading and the small gap below it are drawn together or not at all.
		if (uiItem.title != null) {
			UiGarneBex(
				uiItem.title,
				ThemeTokens.colors.content.neutral.primary,
				ThemeTokens.typography.body.medium.regular,
				Modifier.padding(top = ThemeTokens.spacing.medium)
			)
			Spacer(modifier = Modifier.height(ThemeTokens.spacing.small))
		}
		uiItem.items.forEachIndexed { index, item ->
			entryPointItem(item, onAction, Modifier.fillMaxWidth())
			// Checking against lastIndex keeps a divider off the bottom of the list. An empty list
			// draws nothing, and a single item draws no divider.
			if (index != uiItem.items.lastIndex) {
				HorizontalDivider(
					modifier = Modifier.padding(vertical = ThemeTokens.spacing.small),
					thickness = ThemeTokens.sizes.stroke.thin,
					color = ThemeTokens.colors.border.neutral.subtle
				)
			}
		}
	}
}

/**
 * clickable comes before padding, so the padded area is also tappable. The caller's modifier is
 * chained last, after the click and padding.
 */
@Composable
private fun entryPointItem(item: EntryPointUiItem, action: (Action) -> Unit, modifier: Modifier = Modifier) =
	Row(
		modifier = Modifier
			.clickable { action(item.action) }
			.padding(vertical = ThemeTokens.spacing.medium)
			.then(modifier),
		verticalAlignment = Alignment.CenterVertically
	) {
		item.icon?.let {
			// The icon's light or dark variant is picked from the system dark-mode setting.
			AsyncImage(
				model = it.forTheme(isSystemInDarkTheme()).url,
				contentDescription = null,
				modifier = Modifier.size(EntryPointDimens.spacing),
				placeholder = debugPlaceholder()
			)
			Spacer(Modifier.width(ThemeTokens.spacing.medium))
		}
		// Weight 1 lets the text column take the remaining width, which pushes the chevron to the
		// row's end.
		Column(Modifier.weight(1f)) {
			UiGarneBex(
				item.title,
				ThemeTokens.colors.content.neutral.secondary,
				ThemeTokens.typography.body.medium.regular
			)
			item.subtitle?.let {
				UiGarneBex(
					it,
					ThemeTokens.colors.content.neutral.secondary,
					ThemeTokens.typography.caption.medium.regular
				)
			}
			// The small gap is added only when a badge is present.
			item.badge?.let {
				Spacer(Modifier.height(ThemeTokens.spacing.xSmall))
				Badge(it)
			}
		}
		// The spacer and chevron are drawn for every row, whatever optional content it has.
		Spacer(Modifier.width(ThemeTokens.spacing.medium))
		Icon(
			imageVector = ImageVector.vectorResource(R.drawable.ic_chevron_right),
			contentDescription = null,
			tint = ThemeTokens.colors.content.neutral.subtle
		)
	}
