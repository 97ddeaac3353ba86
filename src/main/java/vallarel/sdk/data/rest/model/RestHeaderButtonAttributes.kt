package vallarel.sdk.data.rest.model

import links.ActionLinkType as SingleActionType
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestCounter
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.home.HeaderButtonAttributes
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class RestHeaderButtonAttributes constructor(

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null,

    @JsonField(name = ["image_url_dark"])
    var imageUrlDark: String? = null,

    @JsonField(name = ["type"])
    var type: String? = null,

    @JsonField(name = ["state"])
    var indicatorState: RestHeaderButtonIndicator? = null,

    @JsonField(name = ["background_color"])
    var backgroundColorLight: String? = null,

    @JsonField(name = ["background_color_dark"])
    var backgroundColorDark: String? = null,

    @JsonField(name = ["counter"])
    var counter: RestCounter? = null

) : RootObject() {

    fun toDomain(): HeaderButtonAttributes? =
        when (type.toActionLinkType()) {
            null -> null
            SingleActionType.SINGLE_ACTION -> buildAttributes(
                ThemedUrlImage(
                    UrlImage.create(imageUrl) ?: return null,
                    UrlImage.create(imageUrlDark) ?: return null
                ),
                ThemedHexColor.fromHexStrings(backgroundColorLight, backgroundColorDark)
            )
        }

    /**
     * A blank title is turned into null, and the indicator and counter are converted only when
     * they are present.
     */
    private fun buildAttributes(
        themedImage: ThemedUrlImage,
        themedBgColor: ThemedHexColor?
    ): HeaderButtonAttributes = HeaderButtonAttributes(
        urlImage = themedImage,
        title = title?.orNullIfBlank(),
        backgroundColor = themedBgColor,
        indicator = indicatorState?.toDomain(),
        counter = counter?.toThemedCounter()
    )
}
