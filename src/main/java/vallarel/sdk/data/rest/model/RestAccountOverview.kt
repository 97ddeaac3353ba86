/*
 * Holds an account header and content sections from JSON, and converts them into a domain
 * AccountOverview.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.user.AccountOverview

@JsonObject
class RestAccountOverview(
    @JsonField var header: RestAccountHeader? = null,

    @JsonField var sections: List<RestContentSection?>? = null,
) {

    /**
     * Null when the header is missing or fails to convert. Null or unconvertible sections are
     * dropped, and a missing list becomes empty.
     */
    internal fun toAccountOverview() = header?.toAccountHeader()?.let { validHeader ->
        AccountOverview(
            header = validHeader,
            sections = sections?.mapNotNull { it?.toContentSection() }.orEmpty()
        )
    }
}
