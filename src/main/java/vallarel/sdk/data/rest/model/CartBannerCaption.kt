/*
 * Banner caption model whose three non-null strings start empty, so a key absent from the JSON
 * reads back as empty text rather than null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CartBannerCaption : RootObject() {
    @JsonField
    var header = ""

    // The setter accepts null, unlike the other fields.
    @JsonField(name = ["personalized_text"])
    var personalizedText: String? = ""

    @JsonField(name = ["action_text"])
    var actionText = ""

    @JsonField(name = ["icon_url"])
    var iconUrl = ""
}
