/*
 * JSON model of a call-to-action. toCta builds a domain Cta only when the title passes
 * orNullIfBlank and the action maps through toAction, and otherwise returns null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.Cta

@JsonObject
class RestCta(
    @JsonField(name = ["title"])
    var title: String? = null,
    @JsonField(name = ["action"])
    var action: RestAction? = null
) : RootObject() {

    fun toCta() = title.orNullIfBlank()?.let { title ->
        action?.toAction()?.let {
            Cta(title, it)
        }
    }
}
