/*
 * Holds the raw pill JSON and turns it into the domain Pill, dropping the whole pill when its
 * title or action can't be converted.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.GradientColors
import vallarel.sdk.domain.entities.common.Pill
import vallarel.sdk.domain.entities.common.PillBorder

@JsonObject
class RestPill : RootObject() {
	@JsonField(name = ["action"])
	var action: RestAction? = null

	@JsonField(name = ["title"])
	var title: RestText? = null

	@JsonField(name = ["border_colors"])
	var borderColors: List<RestColor>? = null

	fun toPill(): Pill? {
		val title = title?.toProgressiveText() ?: return null
		val action = action?.toAction() ?: return null
		// Colors that fail toThemedHexColor are dropped, and an empty result becomes null so it
		// falls to None. For example, two colors where one fails conversion leave one and give a
		// Solid border, while three that convert give a Gradient.
		val themedColors = borderColors
			?.mapNotNull { it.toThemedHexColor() }
			?.takeIf { it.isNotEmpty() }
		val border = when {
			themedColors == null -> PillBorder.None
			themedColors.size == 1 -> PillBorder.Solid(themedColors.single())
			else -> {
				val validated = GradientColors(themedColors)
				PillBorder.Gradient(validated)
			}
		}
		return Pill(
			text = title,
			action = action,
			border = border
		)
	}
}
