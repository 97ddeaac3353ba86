/*
 * Holds one public stat as received from the REST layer and turns it into the domain PublicStat.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.user.PublicStat
import app.domain.util.isNonBlank

@JsonObject
class RestPublicStat : RootObject() {
    companion object {}

    @JsonField(name = ["value"])
    var value: String? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null

    @JsonField(name = ["title"])
    var title: String? = null

    fun toPublicStat(): PublicStat? {
        // A title is required: when it fails isNonBlank, the whole stat is dropped and the method
        // returns null.
        val title = title.takeIf { it.isNonBlank() } ?: return null
        // A null or blank value falls back to "0".
        val value = value.takeIf { it.isNonBlank() } ?: "0"
        // The action is optional; a missing action passes null through to PublicStat.
        return PublicStat(NonBlankString(title), NonBlankString(value), action?.toAction())
    }
}
