/*
 * Holds the JSON payload of a chip, and toEntity turns it into a domain GarsaFen. kind, image,
 * border colour, border width and background colour are all required, and if any of them is
 * missing or fails to convert, the whole entity is null. The action is optional and only decides
 * whether the chip is enabled, and kind chooses between the brand and image variants.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.GarsaFen
import vallarel.sdk.domain.entities.common.GarsaFenBrand
import vallarel.sdk.domain.entities.common.GarsaFenImage
import vallarel.sdk.domain.entities.common.GarsaFenState

@JsonObject
class RestGarsaFen : RootObject() {

    @JsonField(name = [ "image" ])
    var image: RestIcon? = null

    @JsonField(name = [ "title" ])
    var title: RestText? = null

    @JsonField(name = [ "subtitle" ])
    var subtitle: RestText? = null

    @JsonField(name = [ "action" ])
    var action: RestAction? = null

    @JsonField(name = [ "border_color" ])
    var borderColor: RestColor? = null

    @JsonField(name = [ "border_width" ])
    var borderWidth: Int? = null

    @JsonField(name = [ "background_color" ])
    var backgroundColor: RestColor? = null

    @JsonField(name = [ "kind" ])
    var kind: String? = null

    /**
     * Example: kind "brand" with no title and no action gives a GarsaFenBrand in the Disabled
     * state, while kind "card" with no title gives null.
     */
    fun toEntity(): GarsaFen? {
        val kind = kind ?: return null
        // Each `?: return null` leaves toEntity at once, so a converter that returns null drops
        // the whole chip.
        val image = image?.toThemedUrlImage() ?: return null
        // If the action is missing or does not convert, the chip is only disabled, never dropped.
        val action = action?.toAction()
        val border = borderColor?.toThemedHexColor() ?: return null
        val borderWidth = borderWidth ?: return null
        val background = backgroundColor?.toThemedHexColor() ?: return null
        val state = when (action) {
            null -> GarsaFenState.Disabled
            else -> GarsaFenState.Enabled(action)
        }

        // The match is exact, so "Brand" takes the image branch and then needs a title.
        return if (kind == "brand") {
            // Brand chips take no title or subtitle, so a missing title never drops them.
            // This payload carries no transition or animation, so the chip gets neither.
            GarsaFenBrand(
                kind, image, border, borderWidth, background, state,
                isTransitionTarget = false, animation = null,
            )
        } else {
            // The `return null` inside the title argument leaves toEntity before construction,
            // while subtitle may stay null.
            GarsaFenImage(
                kind = kind,
                image = image,
                borderColor = border,
                borderWidth = borderWidth,
                backgroundColor = background,
                state = state,
                title = title?.toProgressiveText() ?: return null,
                subtitle = subtitle?.toProgressiveText(),
            )
        }
    }
}
