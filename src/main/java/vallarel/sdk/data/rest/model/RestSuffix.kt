/*
 * Holds a suffix's text and action as read from JSON, inheriting any further fields from
 * RootObject, and turns them into a domain Suffix. A text made only of whitespace counts as
 * missing.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.sku.Suffix
import app.domain.util.orNullIfBlank

@JsonObject
class RestSuffix(text: String? = null, action: RestAction? = null) : RootObject() {

    @JsonField(name = ["text"])
    var text: String? = text

    @JsonField(name = ["action"])
    var action: RestAction? = action

    /**
     * Both a non-blank text and a convertible action are required; missing either gives no suffix.
     */
    fun toSuffix(): Suffix? =
        text?.orNullIfBlank()?.let { titleNonNull ->
            action?.toAction()?.let { actionNonNull ->
                Suffix(
                    text = titleNonNull.value,
                    action = actionNonNull
                )
            }
        }
}
