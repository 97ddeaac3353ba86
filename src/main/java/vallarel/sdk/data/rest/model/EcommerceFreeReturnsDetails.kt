/*
 * Holds the raw REST fields of the free-returns details and converts them to the domain
 * EcommerceFreeReturnsDetails. In the domain form, each color becomes a light and dark pair, and
 * the text and image get typed wrappers. themedColor builds each pair, reusing the light color
 * when the dark one does not parse, and gives null when the light one does not. toEntity returns
 * null as soon as a required part cannot be built.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import formatting.TextParser
import validation.TextChecks

import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Every property is nullable with a default, so the mapper can create an empty instance and set
 * fields one by one.
 */
@JsonObject
class EcommerceFreeReturnsDetails(

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["subtitle"])
    var subtitle: String? = null,

    @JsonField(name = ["cta"])
    var cta: String? = null,

    @JsonField(name = ["background_color"])
    var backgroundColor: String? = null,

    @JsonField(name = ["background_color_dark"])
    var backgroundColorDark: String? = null,

    @JsonField(name = ["title_color"])
    var titleColor: String? = null,

    @JsonField(name = ["title_color_dark"])
    var titleColorDark: String? = null,

    @JsonField(name = ["subtitle_color"])
    var subtitleColor: String? = null,

    @JsonField(name = ["subtitle_color_dark"])
    var subtitleColorDark: String? = null,

    @JsonField(name = ["cta_color"])
    var ctaColor: String? = null,

    @JsonField(name = ["cta_color_dark"])
    var ctaColorDark: String? = null,

    @JsonField(name = ["image"])
    var image: String? = null,

    @JsonField(name = ["action"])
    var action: RestRouteAction? = null
) : RootObject() {

    /**
     * Converts to the domain [vallarel.sdk.domain.entities.sku.EcommerceFreeReturnsDetails]
     * @return The domain details or null
     */
    fun toEntity(): vallarel.sdk.domain.entities.sku.EcommerceFreeReturnsDetails? {
        // Required parts are checked in order: title text, title color, action route key, then
        // background color. The first null makes the whole conversion return null.
        val title = TextParser.parse(this.title) ?: return null
        // The return inside the argument leaves toEntity itself, so a title color that does not
        // parse drops the whole entity.
        val themedTitle = GarneBex(
            title,
            themedColor(titleColor, titleColorDark) ?: return null
        )

        return (this.action?.toRouteKey() ?: return null).let { action ->
            val themedBackgroundColor = themedColor(backgroundColor, backgroundColorDark) ?: return null
            // Subtitle and cta are optional and are trimmed first. When their own color is missing
            // or fails to parse, they reuse the title's color; for example, a null subtitleColor
            // gives the subtitle the title's light and dark pair. The image is wrapped only when
            // TextChecks.isNotEmpty accepts it.
            vallarel.sdk.domain.entities.sku.EcommerceFreeReturnsDetails(
                themedTitle,
                TextParser.parse(subtitle?.trim())
                    ?.let { GarneBex(it, themedColor(subtitleColor, subtitleColorDark) ?: themedTitle.color) },
                TextParser.parse(cta?.trim())
                    ?.let { GarneBex(it, themedColor(ctaColor, ctaColorDark) ?: themedTitle.color) },
                themedBackgroundColor,
                if (TextChecks.isNotEmpty(image)) UrlImage(image!!) else null,
                action
            )
        }
    }

    /**
     * Converts to a [ThemedHexColor] if [lightColorHexTitle] is provided
     * @return The typed color or null
     */
    private fun themedColor(lightColorHexTitle: String?, darkColorHexTitle: String?) =
        HexColor.parser.parse(lightColorHexTitle)
            ?.let { ThemedHexColor(it, HexColor.parser.parse(darkColorHexTitle) ?: it) }
}
