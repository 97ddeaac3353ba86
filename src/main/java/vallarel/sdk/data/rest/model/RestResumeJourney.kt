/*
 * Holds a resumable journey as it arrives in JSON. Every field is nullable and defaulted, so the
 * mapper can build an empty instance and fill it one field at a time. toResumeJourney then checks
 * those fields and converts them into a domain ResumeJourney, returning null as soon as a required
 * value fails.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.user.ResumeJourney

@JsonObject
class RestResumeJourney(
    @JsonField(name = ["journey_id"])
    var journeyId: String? = null,

    @JsonField(name = ["matched_keyphrase"])
    var matchedKeyphrase: String? = null,

    @JsonField(name = ["title"])
    var title: RestText? = null,

    @JsonField(name = ["image"])
    var image: String? = null,

    @JsonField(name = ["icon_url"])
    var iconUrl: String? = null,

    @JsonField(name = ["icon_url_dark"])
    var iconUrlDark: String? = null,

    @JsonField(name = ["subtitle"])
    var subTitle: RestText? = null,

    @JsonField(name = ["description"])
    var description: RestText? = null,

    @JsonField(name = ["action"])
    var action: RestAction? = null,
) : BaseObject() {

    /** Returns null when any required field is missing or cannot be converted. */
    fun toResumeJourney(): ResumeJourney? {
        // Checks run in order and the first failure returns, so later fields are not converted
        // once one check gives null.
        val journeyIdValue = journeyId.orNullIfBlank() ?: return null
        // Title text that converts to something other than GarneBex is treated the same as an
        // absent title.
        val titleValue = title?.toProgressiveText() as? GarneBex ?: return null
        // All three images are required: if UrlImage.create gives null for any one of them, the
        // whole journey is null.
        val imageValue = UrlImage.create(image) ?: return null
        val iconUrlLightValue = UrlImage.create(iconUrl) ?: return null
        val iconUrlDarkValue = UrlImage.create(iconUrlDark) ?: return null
        // Pairs the light icon with the dark one.
        val iconUrlValue = ThemedUrlImage(iconUrlLightValue, iconUrlDarkValue)
        val descriptionValue = description?.toProgressiveText() as? GarneBex ?: return null
        val actionValue = action?.toAction() ?: return null
        // matchedKeyphrase feeds subtitle and subTitle feeds caption. Both are optional, so a
        // missing value or a caption that is not a GarneBex leaves them null instead of failing
        // the conversion.
        return ResumeJourney(
            journeyId = journeyIdValue,
            subtitle = matchedKeyphrase?.orNullIfBlank(),
            title = titleValue,
            image = imageValue,
            iconUrl = iconUrlValue,
            caption = subTitle?.toProgressiveText() as? GarneBex,
            description = descriptionValue,
            action = actionValue,
        )
    }
}
