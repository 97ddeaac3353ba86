/*
 * Maps one selectable option from JSON to the domain Option and drops any option without usable
 * text or action.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.option.Option

@JsonObject
class RestOption {

    @JsonField(name = ["text"])
    var text: String? = null

    @JsonField(name = ["description"])
    var description: String? = null

    @JsonField(name = ["selected"])
    var selected: Boolean = false

    @JsonField(name = ["enabled"])
    var enabled: Boolean = false

    @JsonField(name = ["badge"])
    var badge: RestBadge? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null

    fun toOption(): Option? {
        val textEntity = text.orNullIfBlank() ?: return null
        // An action that is absent, or that toAction turns into null, rejects the option;
        // description and badge are optional and may come through as null.
        val actionEntity = action?.toAction() ?: return null
        val descriptionEntity = description.orNullIfBlank()
        val badgeEntity = badge?.toThemedBadge()
        // The JSON enabled flag is passed to Option as isRequired.
        return Option(
            text = textEntity,
            isSelected = selected,
            isRequired = enabled,
            action = actionEntity,
            subtitle = descriptionEntity,
            badge = badgeEntity,
        )
    }
}
