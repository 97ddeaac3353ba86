/*
 * Carries the body of a shop-the-look response: title, description, image and share URLs, content
 * sections, user and favorite section, each nullable and bound to the snake_case JSON key named in
 * its annotation, so any key missing from the payload leaves its property null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestFavoriteSection
import vallarel.sdk.data.rest.model.User
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class ResponseShopTheLook : Response() {

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["description"])
    @JvmField
    var description: String? = null

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null

    @JsonField(name = ["sections"])
    var sections: List<RestContentSection>? = null

    @JsonField(name = ["user"])
    var user: User? = null

    @JsonField(name = ["share_url"])
    var shareUrl: String? = null

    @JsonField(name = ["favorite"])
    var favorite: RestFavoriteSection? = null
}
