/*
 * Converts the REST form of a region's info into the domain RegionInfo, returning null when any
 * required part is missing. The header and the footer each need both a light and a dark image. The
 * title and the submit text must pass orNullIfBlank, and the shipping location must convert. Pills
 * are optional.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.region.RegionInfo
import app.domain.util.orNullIfBlank

/**
 * A Rest model for [RegionInfo].
 */
@JsonObject
class RestRegionInfo(
    @JsonField(name = ["header_image_url"])
    var headerImageUrl: String? = null,

    @JsonField(name = ["header_image_url_dark"])
    var headerImageUrlDark: String? = null,

    @JsonField(name = ["pills"])
    var pills: List<String>? = null,

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["submit_button_title"])
    var submitButtonTitle: String? = null,

    @JsonField(name = ["footer_image_url"])
    var footerImageUrl: String? = null,

    @JsonField(name = ["footer_image_url_dark"])
    var footerImageUrlDark: String? = null,

    @JsonField(name = ["shipping_location"])
    var countryOption: RestRegionCountryOption? = null,
) : RootObject() {

    fun toRegionInfo(): RegionInfo? {

        // If either UrlImage.create call gives null, the elvis returns null from toRegionInfo. A
        // light header URL without a dark one therefore rejects the whole region.
        val headerImageUrl: ThemedUrlImage = UrlImage.create(this.headerImageUrl)
            ?.let { lightImage ->
                UrlImage.create(this.headerImageUrlDark)
                    ?.let<UrlImage, ThemedUrlImage> { darkImage -> ThemedUrlImage(lightImage, darkImage) }
            } ?: return null


        val footerImageUrl: ThemedUrlImage = UrlImage.create(this.footerImageUrl)
            ?.let { lightImage ->
                UrlImage.create(this.footerImageUrlDark)
                    ?.let<UrlImage, ThemedUrlImage> { darkImage -> ThemedUrlImage(lightImage, darkImage) }
            } ?: return null


        // A null list becomes empty, and each entry that orNullIfBlank maps to null is dropped
        // instead of failing the conversion.
        val pills = pills?.mapNotNull { pill -> pill.orNullIfBlank() }.orEmpty()

        // Arguments are evaluated in order, so toRegionCountryOption runs only after the title and
        // the submit text have passed.
        return RegionInfo(
            headerImage = headerImageUrl,
            footerImage = footerImageUrl,
            pills = pills,
            title = title.orNullIfBlank() ?: return null,
            submitButtonText = submitButtonTitle.orNullIfBlank() ?: return null,
            countryOption = countryOption
                ?.toRegionCountryOption() ?: return null
        )
    }
}
