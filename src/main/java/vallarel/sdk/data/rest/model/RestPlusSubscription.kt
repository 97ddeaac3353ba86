/*
 * Holds one subscription option as read from JSON and converts it to the domain PlusSubscription.
 * The JSON key "badge" fills the property badge, which the constructor takes as promoTag. Every
 * property defaults to null, so absent keys stay null until toEntity decides which ones are
 * required.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.PlusSubscription
import vallarel.sdk.domain.entities.common.JustText

@JsonObject
class RestPlusSubscription(
    type: String? = null,
    selected: Boolean? = null,
    description: RestText? = null,
    ribbonText: RestText? = null,
    value: RestText? = null,
    prompt: String? = null,
    promoTag: RestPromoTag? = null
) {

    @JsonField(name = ["type"])
    var type: String? = type

    @JsonField(name = ["selected"])
    var selected: Boolean? = selected

    @JsonField(name = ["description"])
    var description: RestText? = description

    @JsonField(name = ["ribbon_text"])
    var ribbonText: RestText? = ribbonText

    @JsonField(name = ["value"])
    var value: RestText? = value

    @JsonField(name = ["prompt"])
    var prompt: String? = prompt

    @JsonField(name = ["badge"])
    var badge: RestPromoTag? = promoTag

    /**
     * Returns null if type or prompt is null or blank, or if description or value is missing. A
     * missing selected becomes false.
     */
    fun toEntity(): PlusSubscription? {
        // The early returns inside the argument list abandon the constructor call, so no partial
        // entity is built. ribbonText becomes text, badge becomes tag, and the prompt is wrapped
        // in JustText. Example: a type made only of spaces, with every other field present, gives
        // null.
        return PlusSubscription(
            type = type?.orNullIfBlank() ?: return null,
            description = description?.toProgressiveText() ?: return null,
            selected = selected ?: false,
            selectionPrompt = JustText(prompt?.orNullIfBlank() ?: return null),
            text = ribbonText?.toProgressiveText(),
            value = value?.toProgressiveText() ?: return null,
            tag = badge?.toPromoTag()
        )
    }
}
