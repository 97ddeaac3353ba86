package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * What a comment's link preview shows: a name, a subtitle, an image and the linked address.
 */
@JsonObject
class RestCategoryCommentPreviewAttributes(
    @JsonField(name = ["name"]) var name: String? = null,
    @JsonField(name = ["subtitle"]) var subtitle: String? = null,
    @JsonField(name = ["image_url"]) var imageUrl: String? = null,
    @JsonField(name = ["href"]) var href: String? = null,
)
