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
import badges.toBadgeUiItem
import coil3.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import images.imagePlaceholder
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.Typography
import vallarel.sdk.domain.entities.common.TypographyToken
import vallarel.sdk.domain.entities.common.UnderLine
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.TestOnlyRouteKey
import app.domain.util.rangeOf
import garnebex.UiGarneBex
import theme.ThemeTokens

/**
 * Draws an optional heading followed by one clickable row per item; each row reports its own
 * action through onAction.
 */
@Composable
fun entryPoints(uiItem: EntryPointsUiItem, onAction: (Action) -> Unit, modifier: Modifier = Modifier) {
	Column(modifier = modifier) {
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
			// A divider goes only between rows, never after the last one; with an empty item list
			// nothing is drawn below the optional title.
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
 * Modifiers are applied in order: clickable before padding makes the vertical padding part of the
 * touch target, and the caller's modifier is appended after both, so it cannot push the click area
 * inside the padding.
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
		// When there is no icon, its trailing spacer is skipped too, so the text starts flush at
		// the row's start edge.
		item.icon?.let {
			AsyncImage(
				model = it.resolve(isSystemInDarkTheme()).url,
				contentDescription = null,
				modifier = Modifier.size(EntryPointItemDefaults.iconSize),
				placeholder = imagePlaceholder()
			)
			Spacer(Modifier.width(ThemeTokens.spacing.medium))
		}
		// Weight 1f lets the text column take all width left after the icon and chevron, so long
		// titles wrap instead of pushing the chevron off the row.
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
			// The small spacer is added only with a badge, keeping rows without one at their text
			// height.
			item.badge?.let {
				Spacer(Modifier.height(ThemeTokens.spacing.xSmall))
				Badge(it)
			}
		}
		// Keeps a fixed gap so the chevron never touches the weighted text column.
		Spacer(Modifier.width(ThemeTokens.spacing.medium))
		// The chevron is decorative, so it carries no content description; the row itself handles
		// the click.
		Icon(
			imageVector = ImageVector.vectorResource(R.drawable.ic_chevron_right),
			contentDescription = null,
			tint = ThemeTokens.colors.content.neutral.subtle
		)
	}

// Sample data for previews
private val previewSection by lazy {
	// Preview rows cover each optional combination: subtitle, badge, both absent, and the last row
	// without an icon.
	EntryPointsUiItem(
		title = JustText(NonBlankString("Διαθέσιμες επιλογές αγοράς")),
		items = listOf(
			EntryPointUiItem(
				title = JustText(NonBlankString("Διαθέσιμο σε 35 καταστήματα")),
				subtitle = GarneBex(
					NonBlankString("από 528,89 €"),
					ThemedHexColor(HexColor.parseOrNull("#101010")!!, HexColor.parseOrNull("#FFFFFF")!!)
				).apply {
					// Range 4..12 covers the price part of "από 528,89 €", after the three-letter
					// prefix and its space.
					addFormattings(
						Typography(
							range = rangeOf(4, 12),
							token = TypographyToken.parseOrNull("Value/Numerical/XXLarge/2")!!
						)
					)
				},
				badge = null,
				icon = ThemedUrlImage(
					UrlImage.fromUrl("https://example.com/image.png")!!,
					UrlImage.fromUrl("https://example.com/image.png")!!
				),
				action = TestOnlyRouteKey
			),
			EntryPointUiItem(
				title = GarneBex(
					NonBlankString("από 528,89 €"),
					ThemedHexColor(HexColor.parseOrNull("#101010")!!, HexColor.parseOrNull("#FFFFFF")!!)
				).apply {
					addFormattings(
						Typography(
							range = rangeOf(4, 12),
							token = TypographyToken.parseOrNull("Value/Numerical/XXLarge/2")!!
						)
					)
				},
				subtitle = null,
				badge = ThemedBadge.create(
					content = "Express παράδοση <strong>Αύριο</strong>",
					lightFg = "#101010",
					lightBg = "#FFF1CC",
					darkFg = "#FFC633",
					darkBg = "#483E23",
					lightIcon = null,
					darkIcon = null
				)!!.toBadgeUiItem(),
				icon = ThemedUrlImage(
					UrlImage.fromUrl("https://example.com/image.png")!!,
					UrlImage.fromUrl("https://example.com/image.png")!!
				),
				action = TestOnlyRouteKey
			),
			EntryPointUiItem(
				title = GarneBex(
					NonBlankString("528,89 € από demoshop"),
					ThemedHexColor(HexColor.parseOrNull("#101010")!!, HexColor.parseOrNull("#FFFFFF")!!)
				).apply {
					// Ranges follow the title text "528,89 € από demoshop": 0..8 covers the price,
					// 9..12 the word between, and 13..21 the shop name, which also gets the
					// underline.
					addFormattings(
						Typography(
							range = rangeOf(0, 8),
							token = TypographyToken.parseOrNull("Value/Numerical/XXLarge/2")!!
						),
						Typography(
							range = rangeOf(9, 12),
							token = TypographyToken.parseOrNull("Control/Small/0")!!
						),
						Typography(
							range = rangeOf(13, 21),
							token = TypographyToken.parseOrNull("Control/Small/1")!!
						),
						UnderLine(rangeOf(13, 21), null)
					)
				},
				subtitle = JustText(NonBlankString("Διαθέσιμο σε 35 καταστήματα")),
				badge = null,
				icon = ThemedUrlImage(
					UrlImage.fromUrl("https://example.com/image.png")!!,
					UrlImage.fromUrl("https://example.com/image.png")!!
				),
				action = TestOnlyRouteKey
			),
			EntryPointUiItem(
				title = GarneBex(
					NonBlankString("528,89 € από demoshop"),
					ThemedHexColor(HexColor.parseOrNull("#101010")!!, HexColor.parseOrNull("#FFFFFF")!!)
				).apply {
					addFormattings(
						Typography(
							range = rangeOf(0, 8),
							token = TypographyToken.parseOrNull("Value/Numerical/XXLarge/2")!!
						),
						Typography(
							range = rangeOf(9, 12),
							token = TypographyToken.parseOrNull("Control/Small/0")!!
						),
						Typography(
							range = rangeOf(13, 21),
							token = TypographyToken.parseOrNull("Control/Small/1")!!
						),
						UnderLine(rangeOf(13, 21), null)
					)
				},
				subtitle = null,
				badge = null,
				icon = ThemedUrlImage(
					UrlImage.fromUrl("https://example.com/image.png")!!,
					UrlImage.fromUrl("https://example.com/image.png")!!
				),
				action = TestOnlyRouteKey
			),
			EntryPointUiItem(
				title = GarneBex(
					NonBlankString("528,89 € από demoshop"),
					ThemedHexColor(HexColor.parseOrNull("#101010")!!, HexColor.parseOrNull("#FFFFFF")!!)
				).apply {
					addFormattings(
						Typography(
							range = rangeOf(0, 8),
							token = TypographyToken.parseOrNull("Value/Numerical/XXLarge/2")!!
						),
						Typography(
							range = rangeOf(9, 12),
							token = TypographyToken.parseOrNull("Control/Small/0")!!
						),
						Typography(
							range = rangeOf(13, 21),
							token = TypographyToken.parseOrNull("Control/Small/1")!!
						),
						UnderLine(rangeOf(13, 21), null)
					)
				},
				subtitle = null,
				badge = null,
				icon = null,
				action = TestOnlyRouteKey
			),
		)
	)
}
