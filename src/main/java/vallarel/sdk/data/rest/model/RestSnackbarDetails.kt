/*
 * Holds the JSON form of a snackbar: an image URL and three RestText parts for the title, the
 * subtitle and the call-to-action text. toSnackbarDetails converts each text with
 * toProgressiveText and builds SnackbarDetails only when all four values are present and every
 * text converts to GarneBex. The class extends BaseObject.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.snackbar.SnackbarDetails

@JsonObject
class RestSnackbarDetails(
    @JsonField(name = ["image_url"])
    var imageUrl: String? = null,
    @JsonField(name = ["title"])
    var title: RestText? = null,
    @JsonField(name = ["subtitle"])
    var subtitle: RestText? = null,
    @JsonField(name = ["cta_text"])
    var ctaText: RestText? = null
) : BaseObject() {

    /**
     * Any missing field, or any text that does not convert to GarneBex, makes the whole result
     * null.
     */
    fun toSnackbarDetails(): SnackbarDetails? = SnackbarDetails(
        imageUrl = imageUrl ?: return null,
        title = title?.toProgressiveText() as? GarneBex ?: return null,
        subtitle = subtitle?.toProgressiveText() as? GarneBex ?: return null,
        ctaText = ctaText?.toProgressiveText() as? GarneBex ?: return null
    )
}
