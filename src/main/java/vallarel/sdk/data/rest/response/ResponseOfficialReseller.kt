/*
 * Response body for an official reseller, converted to the OfficialReseller domain entity by
 * toOfficialReseller.
 */
package vallarel.sdk.data.rest.response

import mapping.mapOrNull
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestBulletText
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.shop.OfficialReseller

@JsonObject
class ResponseOfficialReseller(
    @JsonField(name = ["image"])
    var image: RestIcon? = null,
    @JsonField(name = ["text_title"])
    var title: RestText? = null,
    @JsonField(name = ["description"])
    var subText: RestText? = null,

    @JsonField(name = ["bullet_points"])
    var bulletPoints: List<RestBulletText>? = null,
) : Response() {
    /**
     * Converts each property in turn and returns null as soon as one is missing or fails to
     * convert. A result exists only when image, title, subText and bulletPoints all map. Bullet
     * conversion goes through mapOrNull, and a null result there also aborts.
     */
    fun toOfficialReseller(): OfficialReseller? {

        val image = image?.toThemedUrlImage() ?: return null
        val title = title?.toProgressiveText() ?: return null
        val subText = subText?.toProgressiveText() ?: return null
        val bulletPoints = bulletPoints?.mapOrNull { it.toBulletText() } ?: return null
        return OfficialReseller(
            image,
            title,
            subText,
            bulletPoints
        )
    }
}
