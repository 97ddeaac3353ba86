/*
 * Holds an explanation's title, description and icon URL as read from JSON, and turns them into
 * the domain Explanation.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.Explanation
import app.domain.util.orNullIfBlank

@JsonObject
class RestExplanation : RootObject() {
    @field:JsonField(name = arrayOf("title"))
    var title: String? = null

    @field:JsonField(name = arrayOf("description"))
    var description: String? = null

    @field:JsonField(name = arrayOf("icon_url"))
    var iconUrl: String? = null

    /**
     * Returns null as soon as UrlImage.create gives null for iconUrl, or title or description is
     * null or blank, so no partial Explanation is built.
     */
    fun toExplanation(): Explanation? {
        return Explanation(
            icon = UrlImage.create(iconUrl) ?: return null,
            title = title?.orNullIfBlank() ?: return null,
            description = description?.orNullIfBlank() ?: return null
        )
    }
}
