/*
 * Holds a promo tag as received over REST and converts it to the domain PromoTag only when both of
 * its parts convert.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.PromoTag

@JsonObject
class RestPromoTag (

    @JsonField(name = ["text"]) var text: RestText? = null,

    @JsonField(name = ["background"]) var background: RestColor? = null

) {
    fun toPromoTag(): PromoTag?  {
        // A missing or unconvertible text or background makes the whole tag null; the local
        // background shadows the property of the same name.
        val progressiveText = text?.toProgressiveText() ?: return null
        val background = background?.toThemedHexColor() ?: return null
        return PromoTag(progressiveText, background)
    }
}
