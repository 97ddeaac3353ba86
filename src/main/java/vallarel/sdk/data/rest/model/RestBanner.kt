/*
 * Holds a banner as received over REST, with every value still a raw string or a nested REST
 * action, and turns it into a domain Banner. toBanner parses each light/dark pair into themed
 * colors or images and checks the texts and the action. It gives up with null as soon as any
 * required piece is missing or fails to convert. The type string is mapped to a BannerType
 * separately and never causes a null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.Banner
import app.bundle.BannerType
import app.domain.util.orNullIfBlank

/**
 * Each property's JSON key comes from its annotation, or from the property name where none is
 * given; keys ending in _dark carry the dark-theme variant.
 */
@JsonObject
class RestBanner : RootObject() {
    @JsonField(name = ["background_color_dark"])
    var darkBackgroundColor: String? = null

    @JsonField(name = ["border_color"])
    var borderColor: String? = null

    @JsonField(name = ["border_color_dark"])
    var darkBorderColor: String? = null

    @JsonField(name = ["title_color"])
    var titleColor: String? = null

    @JsonField(name = ["title_color_dark"])
    var darkTitleColor: String? = null

    @JsonField(name = ["subtitle_color"])
    var subtitleColor: String? = null

    @JsonField(name = ["subtitle_color_dark"])
    var darkSubtitleColor: String? = null

    @JsonField(name = ["icon_url"])
    var iconUrl: String? = null

    @JsonField(name = ["icon_url_dark"])
    var darkIconUrl: String? = null

    @JsonField(name = ["secondary_background_color"])
    var secondaryBackgroundColor: String? = null

    @JsonField(name = ["secondary_background_color_dark"])
    var darkSecondaryBackgroundColor: String? = null

    @JsonField
    var title: String? = null

    @JsonField
    var subtitle: String? = null

    @JsonField
    var type: String? = null

    @JsonField
    var action: RestAction? = null

    @JsonField(name = ["background_color"])
    var backgroundColor: String? = null

    /**
     * Only the exact string event_promo_banner selects RELEVANT_DEALS_BANNER; null, an unknown
     * value or a different letter case all fall back to DEFAULT_BANNER.
     */
    private fun toBannerType(type: String?): BannerType = when (type) {
        "event_promo_banner" -> BannerType.RELEVANT_DEALS_BANNER
        else -> BannerType.DEFAULT_BANNER
    }

    /**
     * Each right-hand side reads the property of the same name, which the new local then shadows.
     * For example, a banner with every field set except a null darkIconUrl stops at the dark icon
     * step and returns null.
     */
    fun toBanner(): Banner? {
        val lightBorderColor = HexColor.parse(borderColor) ?: return null
        val darkBorderColor = HexColor.parse(darkBorderColor) ?: return null
        val borderColor = ThemedHexColor(lightBorderColor, darkBorderColor)
        val lightSubtitleColor = HexColor.parse(subtitleColor) ?: return null
        val darkSubtitleColor = HexColor.parse(darkSubtitleColor) ?: return null
        val subtitleColor = ThemedHexColor(lightSubtitleColor, darkSubtitleColor)
        val lightIconUrl = UrlImage.create(iconUrl) ?: return null
        val darkIconUrl = UrlImage.create(darkIconUrl) ?: return null
        val iconUrl = ThemedUrlImage(lightIconUrl, darkIconUrl)
        val title = title.orNullIfBlank() ?: return null
        val subtitle = subtitle.orNullIfBlank() ?: return null
        val action = action?.toAction() ?: return null
        // The light block takes title_color with background_color, and the dark block takes their
        // _dark keys; a null from either create call stops the conversion.
        val lightBlockColor = BlockColors.create(titleColor, backgroundColor) ?: return null
        val darkBlockColor = BlockColors.create(darkTitleColor, darkBackgroundColor) ?: return null
        val blockColor = ThemedBlockColors(lightBlockColor, darkBlockColor)

        // Only this value has no early return; whatever ThemedHexColor.fromHexStrings yields for missing
        // or invalid input is passed to Banner as is.
        val secondaryBackgroundColor = ThemedHexColor.fromHexStrings(secondaryBackgroundColor, darkSecondaryBackgroundColor)

        // Title and subtitle are passed in through their value, and the type is converted only
        // here, after all required checks have passed.
        return Banner(
                borderColor,
                blockColor,
                subtitleColor,
                secondaryBackgroundColor,
                iconUrl,
                title.value,
                subtitle.value,
                toBannerType(type),
                action
        )
    }
}
