/*
 * JSON model of a social profile link that converts to the domain SocialLink. toSocialLink needs a
 * non-blank title and an icon that UrlImage.factory.create accepts. The url is passed through
 * whatever WebUrl.parseOrNull returns for it, and the platform string is mapped to a
 * SocialPlatform constant or to null.
 */
package vallarel.sdk.data.rest.model

import app.profile.SocialPlatform
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.user.SocialLink

@JsonObject
class RestSocialLink : RootObject() {

    @JsonField(name = ["icon_url"])
    var iconUrl: String? = null

    @JsonField(name = ["platform"])
    var platform: String? = null

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["url"])
    var url: String? = null

    companion object

    /**
     * The match is exact and case-sensitive: "youtube" maps to YOUTUBE, but "YouTube" maps to
     * null.
     */
    private fun String?.toPlatformType(): SocialPlatform? =
        this?.let {
            when (it) {
                "youtube" -> SocialPlatform.YOUTUBE
                "tiktok" -> SocialPlatform.TIKTOK
                "instagram" -> SocialPlatform.INSTAGRAM
                else -> null
            }
        }

    fun toSocialLink(): SocialLink? = title
        ?.takeIf { it.isNotBlank() }
        ?.let { linkTitle ->
            (platform?.takeIf { it.isNotBlank() } ?: "")
                .let { platformName ->
                    WebUrl.parseOrNull(url).let { socialUrl ->
                        UrlImage.factory.create(iconUrl)?.let { socialIcon ->
                            SocialLink(
                                title = linkTitle,
                                url = socialUrl,
                                iconUrl = socialIcon,
                                platform = platformName.toPlatformType()
                            )
                        }
                    }
                }
        }
}
