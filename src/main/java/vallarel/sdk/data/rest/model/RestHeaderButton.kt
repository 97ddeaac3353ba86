/*
 * Carries the header button fields parsed from JSON and maps them to the domain HeaderButton.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.home.HeaderButton

@JsonObject
class RestHeaderButton(
    @JsonField(name = ["action"]) var action: RestAction? = null,
    @JsonField(name = ["attributes"]) var attributes: RestHeaderButtonAttributes? = null
) : RootObject() {

    /**
     * Both parts are required: a missing or unconvertible action or attributes makes the whole
     * button null.
     */
    fun toHeaderButton(): HeaderButton? {
        val action = action?.toAction() ?: return null
        val attributes = attributes?.toDomain() ?: return null
        return HeaderButton(
            action = action,
            attributes = attributes
        )
    }
}
