/*
 * Models search data for LoganSquare: placeholders, a context map, overlay parameters and a term.
 * It extends RootObject, so the generated mapper passes any other field to the parent. toSearch
 * maps it to the domain Search.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank as nullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Search

@JsonObject
class RestSearch(

    @field:JsonField(name = ["placeholders"])
    var placeholders: MutableList<String>? = null,

    @field:JsonField(name = ["context"])
    var context: HashMap<String, Any>? = null,

    @field:JsonField(name = ["overlay"])
    var overlayParams: RestOverlayParams? = null,

    @field:JsonField(name = ["term"])
    var term: String? = null
) : RootObject() {

    /**
     * Missing placeholders or context become empty collections. Null placeholders and null context
     * values are dropped, each context value is turned into text with toString (a number 5 becomes
     * "5"), and a blank term becomes null, so no JustText is made.
     */
    fun toSearch() =
        Search(
            placeholders?.filterNotNull()?.map(::NonBlankString) ?: listOf(),
            context?.filterValues { (it as Any?) != null }?.mapKeys { it.key.let(::NonBlankString) }
                ?.mapValues { it.value.toString().let(::NonBlankString) }
                    ?: mapOf(),
            overlayParams?.toOverlayParams(),
            term?.nullIfBlank()?.let { JustText(it) }
        )
}
