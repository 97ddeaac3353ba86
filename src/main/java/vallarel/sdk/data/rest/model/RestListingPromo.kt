/*
 * Turns a promo block from the REST layer into one of three domain promos, and lets it cross
 * process boundaries as a Parcelable. toListingPromo picks a layout with resolveType, then that
 * layout's branch checks the fields it needs. It returns null as soon as one is missing or fails
 * to convert, so callers get a complete promo or nothing. writeToParcel and ParcelCreator must
 * keep the same order: a presence flag and data for attributes, then the same for action.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.util.Locale
import mappers.ThemedColorsMapper
import promo.PromoLayout
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.listing.ListingFullWidthPromo
import vallarel.sdk.domain.entities.listing.ListingHeaderPromo
import vallarel.sdk.domain.entities.listing.ListingPromo
import vallarel.sdk.domain.entities.listing.ListingTiledPromo
import vallarel.sdk.domain.entities.media.UrlImage
import strings.TextSanitizer

@JsonObject
class RestListingPromo(
    @JsonField(name = ["attributes"])
    public var attributes: RestContentSectionItemAttributes? = null,

    @JsonField(name = ["action"])
    public var action: RestAction? = null,
) : RootObject() {
    /**
     * Each nullable field is written as an int flag, 0 for null and 1 for present, followed by its
     * own data only when present.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (attributes == null) 0 else 1)
        attributes?.writeToParcel(dest, flags)
        dest.writeInt(if (action == null) 0 else 1)
        action?.writeToParcel(dest, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RestListingPromo> = ParcelCreator()
    }

    // A missing or blank layout falls back to TILED; an unknown one yields null.
    private fun resolveType(): PromoLayout? {
        // Locale.ROOT keeps the match independent of the device language; under a Turkish locale
        // "tiled" would otherwise upper-case to a dotted İ and miss "TILED".
        val type = attributes?.layout?.uppercase(Locale.ROOT)
        return when {
            type.isNullOrBlank() -> PromoLayout.TILED
            type == "TILED" -> PromoLayout.TILED
            type == "FULL_WIDTH" -> PromoLayout.FULL_WIDTH
            type == "HEADER" -> PromoLayout.HEADER
            else -> null
        }
    }

    public fun toListingPromo(): ListingPromo? {
        // An unrecognised layout, such as "carousel", stops here before any other field is looked
        // at.
        val promoType = resolveType() ?: return null
        return when (promoType) {
            PromoLayout.TILED -> {
                // A title is required here, and like HEADER it is checked for blank before it is
                // wrapped in NonBlankString.
                val title = attributes?.title?.takeIf { it.isNotBlank() } ?: return null
                val imageUrl = attributes?.imageUrl?.takeIf { it.isNotBlank() }?.let {
                    UrlImage(url = it)
                } ?: return null
                // The background image falls back to the main image: with imageUrl "a" and a blank
                // backgroundImageUrl, both use "a". One image serves both light and dark themes.
                val backgroundImage = attributes?.backgroundImageUrl?.takeIf { it.isNotBlank() }?.let {
                    UrlImage(url = it)
                } ?: imageUrl
                // Only title and imageUrl are required; subtitle, action and colors may each be
                // null, and colors come from ThemedColorsMapper over the whole attributes object.
                ListingTiledPromo(
                    title = JustText(
                        text = NonBlankString(title),
                    ),
                    image = ThemedUrlImage(light = imageUrl, dark = imageUrl),
                    backgroundImage = ThemedUrlImage(light = backgroundImage, dark = backgroundImage),
                    text = TextSanitizer.nonBlankOrNull(attributes?.subtitle)?.let {
                        JustText(
                            text = it,
                        )
                    },
                    action = action?.toAction(),
                    colors = attributes?.let { ThemedColorsMapper.toThemedBlockColors(it) },
                )
            }

            // All three images and both color sets are required, so any blank URL or failed color
            // conversion returns null for the whole promo.
            PromoLayout.FULL_WIDTH -> {
                val bannerImage = attributes?.imageUrl?.takeIf { it.isNotBlank() }?.let {
                    UrlImage(it)
                } ?: return null
                // lightImageUrl feeds the light-theme image and darkImageUrl the dark-theme one,
                // while imageUrl becomes the background.
                val tabletBannerImage = attributes?.lightImageUrl?.takeIf { it.isNotBlank() }?.let {
                    UrlImage(it)
                } ?: return null
                val desktopBannerImage = attributes?.darkImageUrl?.takeIf { it.isNotBlank() }?.let {
                    UrlImage(it)
                } ?: return null
                // Both color sets take attributes.textColor as their second argument; the light
                // set takes color and the dark set takes darkColor as their first.
                val textColor = BlockColors.fromHex(
                    attributes?.color,
                    attributes?.textColor,
                ) ?: return null
                val backgroundColor = BlockColors.fromHex(
                    attributes?.darkColor,
                    attributes?.textColor,
                ) ?: return null
                val colors = ThemedBlockColors(
                    light = textColor,
                    dark = backgroundColor,
                )
                ListingFullWidthPromo(
                    description = TextSanitizer.nonBlankOrNull(attributes?.subtitle)?.let {
                        JustText(
                            text = it,
                        )
                    },
                    colors = colors,
                    images = ThemedUrlImage(
                        light = tabletBannerImage,
                        dark = desktopBannerImage,
                    ),
                    backgroundImage = bannerImage,
                )
            }

            PromoLayout.HEADER -> {
                // The text used is the result of TextSanitizer.nonBlankOrNull, not the raw title
                // string.
                val title = attributes?.title?.let(TextSanitizer::nonBlankOrNull) ?: return null
                // Only lightImageUrl is required among the images; a null from UrlImage.fromUrl
                // drops the promo.
                val backgroundImage = UrlImage.fromUrl(attributes?.lightImageUrl) ?: return null
                // A missing or blank color becomes white: color null with darkColor "#000000"
                // gives a white light-theme title, while the dark theme uses "#000000" if fromHex
                // accepts it.
                val textColorHex = attributes?.color.takeUnless { it.isNullOrBlank() } ?: "#FFFFFF"
                // A color that fromHex cannot parse also falls back to "#FFFFFF"; only that
                // fallback is force unwrapped, since it is known here.
                val textColor = HexColor.fromHex(textColorHex) ?: HexColor.fromHex("#FFFFFF")!!
                val textColorDark = HexColor.fromHex(attributes?.darkColor.takeUnless { it.isNullOrBlank() } ?: "#FFFFFF") ?: HexColor.fromHex("#FFFFFF")!!
                // The dark-theme image is optional and falls back to the light-theme background
                // image.
                val compactIcon = UrlImage.fromUrl(attributes?.darkImageUrl)
                ListingHeaderPromo(
                    title = GarneBex(
                        text = title,
                        color = ThemedHexColor(light = textColor, dark = textColorDark),
                    ),
                    image = ThemedUrlImage(
                        light = backgroundImage,
                        dark = compactIcon ?: backgroundImage,
                    ),
                    assistText = TextSanitizer.nonBlankOrNull(attributes?.subtitle)
                        ?.let { assistText ->
                            GarneBex(
                                text = assistText,
                                color = ThemedHexColor(light = textColor, dark = textColorDark),
                            )
                        },
                )
            }
        }
    }

    /**
     * Reads back exactly what writeToParcel wrote: a flag, attributes data only if the flag is
     * non-zero, then a flag and action data the same way. Changing the order on one side alone
     * would misread every later value.
     */
    class ParcelCreator : Parcelable.Creator<RestListingPromo> {
        public override fun createFromParcel(source: Parcel): RestListingPromo {
            val attributes: RestContentSectionItemAttributes?
            if (source.readInt() == 0) {
                attributes = null
            } else {
                attributes = RestContentSectionItemAttributes.CREATOR.createFromParcel(source)
            }
            var action: RestAction? = null
            if (source.readInt() != 0) {
                action = RestAction.CREATOR.createFromParcel(source)
            }
            return RestListingPromo(
                attributes = attributes,
                action = action,
            )
        }

        public override fun newArray(size: Int): Array<RestListingPromo?> = arrayOfNulls(size)
    }
}
