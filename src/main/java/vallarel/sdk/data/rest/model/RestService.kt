/*
 * Models an additional service for LoganSquare (an id and RestText title and subtitle), and
 * toService maps it to a domain Service.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.Service

@JsonObject
class RestService(

    @field:JsonField(name = ["additional_service_id"])
    var id: Long? = null,

    @field:JsonField(name = ["text_title"])
    var title: RestText? = null,

    @field:JsonField(name = ["text_subtitle"])
    var subTitle: RestText? = null
) {

    /**
     * Returns null when the id is missing or when either text does not resolve to GarneBex.
     */
    fun toService(): Service? =
        id?.let {
            // The return null inside the arguments exits toService itself, not just the let block.
            Service(
                it,
                title?.toProgressiveText() as? GarneBex ?: return null,
                subTitle?.toProgressiveText() as? GarneBex ?: return null
            )
        }
}
