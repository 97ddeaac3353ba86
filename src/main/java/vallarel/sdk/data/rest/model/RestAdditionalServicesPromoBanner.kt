/*
 * Holds the promo banner as parsed from JSON and turns it into an AdditionalServicesPromoBanner
 * entity, which toEntity builds only when the title, subtitle, icon and bullet points are all
 * usable.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.domain.entities.cart.AdditionalServicesPromoBanner
import vallarel.sdk.domain.entities.media.UrlImage
import text.TextParser
import checks.CollectionChecks

@JsonObject
internal class RestAdditionalServicesPromoBanner : RootObject() {

    @JsonField(name = ["subtitle"])
    var subtitle: String? = null

    @JsonField(name = ["icon_url"])
    var iconUrl: String? = null

    @JsonField(name = ["bullet_points"])
    var bulletPoints: List<String?>? = null

    @JsonField(name = ["footnote"])
    var footnote: RestFooterNote? = null

    @JsonField(name = ["discount_tag"])
    var discountTag: RestBadge? = null

    @JsonField(name = ["title"])
    var title: String? = null

    /**
     * Returns null as soon as a required value is blank or cannot be built, and always when
     * bulletPoints is null; footnote and discount tag are optional. A list holding only blank
     * entries still passes, e.g. ["  "] yields empty bulletPoints.
     */
    fun toEntity(): AdditionalServicesPromoBanner? {
        return AdditionalServicesPromoBanner(
            title = TextParser.nonBlank(title) ?: return null,
            subtitle = TextParser.nonBlank(subtitle) ?: return null,
            icon = UrlImage.create(iconUrl) ?: return null,
            // blank bullet points are skipped
            bulletPoints = (bulletPoints.takeUnless { CollectionChecks.isEmpty(it) } ?: return null)
                .mapNotNull { TextParser.nonBlank(it) },
            footnote = footnote?.toEntity(),
            discountTag = discountTag?.toThemedBadge()
        )
    }
}
