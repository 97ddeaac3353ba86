/*
 * Holds one alternative option as it arrives from the API and maps it to the domain
 * AlternativeOption.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.user.AlternativeOption
import app.domain.util.orNullIfBlank as nonBlankOrNull

@JsonObject
class RestAlternatives {
    @JsonField(name = ["action"])
    var action: RestAction? = null
    @JsonField(name = ["name"])
    var name: String? = null
    @JsonField(name = ["selected"])
    var selected: Boolean? = null

    /**
     * Name and action are both required. A null or blank name, or an action that is missing or
     * does not convert, gives null.
     */
    fun toAlternativeOption(): AlternativeOption? {
        // A usable name is wrapped as JustText with a null second argument.
        val text = name
            ?.nonBlankOrNull()
            ?.let { JustText(it, null) }
            ?: return null

        val action = action?.toAction() ?: return null

        return AlternativeOption(
            name = text,
            action = action,
            selected = selected ?: false
        )
    }
}
