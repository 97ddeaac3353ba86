/*
 * Holds the wire form of an additional-services section and turns it into the domain
 * AdditionalServicesSection.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.marketplace.AdditionalServicesSection
import app.domain.util.isNonBlank as isValidText

@JsonObject
class RestAdditionalServicesSection(
    @JsonField(name = ["title"])
    var title: String? = null,
    @JsonField(name = ["content"])
    var content: String? = null
) : RootObject() {
    /**
     * This returns null unless both title and content pass isValidText. For example, a blank title
     * gives null even when content is set.
     */
    fun toAdditionalServicesSection(): AdditionalServicesSection? =
        AdditionalServicesSection(
            title = title.takeIf { it.isValidText() } ?: return null,
            content = content.takeIf { it.isValidText() } ?: return null
        )
}
