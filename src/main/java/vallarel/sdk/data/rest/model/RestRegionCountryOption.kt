/*
 * Holds the selected region country as received from the REST layer and converts it to the domain
 * RegionCountryOption.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.region.RegionCountryOption
import app.domain.util.orNullIfBlank

@JsonObject
class RestRegionCountryOption(

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["selected_country_image_url"])
    var selectedImageUrl: String? = null,

    @JsonField(name = ["selected_country_code"])
    var selectedValue: String? = null,

    @JsonField(name = ["selected_country"])
    var selectedLabel: String? = null,

    @JsonField(name = ["action"])
    var action: RestAction? = null

) : RootObject() {
    fun toRegionCountryOption(): RegionCountryOption? {
        // Every field is required. The arguments are evaluated in order, and the first one for
        // which orNullIfBlank, UrlImage.create or action?.toAction() gives null returns null from
        // the method before the constructor runs. For example, a missing action alone makes the
        // result null.
        return RegionCountryOption(
                title = title.orNullIfBlank() ?: return null,
                label = selectedLabel.orNullIfBlank() ?: return null,
                value = selectedValue.orNullIfBlank() ?: return null,
                image = UrlImage.create(selectedImageUrl) ?: return null,
                routeKey = action?.toAction() ?: return null)
    }
}
