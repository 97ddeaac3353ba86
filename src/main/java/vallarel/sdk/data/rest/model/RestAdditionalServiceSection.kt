/*
 * Holds one parsed section and converts it to the domain AdditionalServiceSection. The result is
 * null when the title is blank or missing, or when no service converts.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.AdditionalServiceSection
import app.domain.util.orNullIfBlank

@JsonObject
class RestAdditionalServiceSection : BaseObject() {

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["services"])
    var services: List<RestAdditionalService?>? = null

    /**
     * Null services and services that convert to null are dropped. A null list or an empty result
     * makes return null leave this whole function, because run is inline.
     */
    fun toAdditionalServiceSection(): AdditionalServiceSection? = title.orNullIfBlank()?.run {

        AdditionalServiceSection(
            title = this,
            additionalServices = services?.mapNotNull { it?.toAdditionalService() }?.takeIf { it.isNotEmpty() } ?: return null,
        )
    }

}
