/*
 * Turns the caption and icon from JSON into a DeclineAllPlusSubscriptions entity, or into null
 * when either part cannot be used.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import utils.nonBlankOrNull as takeIfNotBlank

import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.domain.entities.cart.DeclineAllPlusSubscriptions

@JsonObject
class RestDeclineAllPlusSubscriptions(
    @JsonField(name = arrayOf("caption"))
    var caption: String? = null,

    @JsonField(name = arrayOf("icon"))
    var icon: RestIcon? = null

) {
    /**
     * Converts this object to a [DeclineAllPlusSubscriptions] entity.
     */
    fun toDeclineAllPlusSubscriptions(): DeclineAllPlusSubscriptions? {
        // A blank or null caption, a missing icon, or an icon whose toThemedUrlImage gives null
        // each make the whole result null.
        val caption = caption.takeIfNotBlank() ?: return null
        val iconImage = icon?.toThemedUrlImage() ?: return null
        return DeclineAllPlusSubscriptions(caption, iconImage)
    }
}
