/*
 * Holds one return line item for JSON binding, with each property tied to a snake_case JSON key.
 * Nullable properties start null, while returnable starts false and returnableTextColor starts as
 * an empty string.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.BaseObject

@JsonObject
class ReturnLineItem : BaseObject() {
    @JsonField
    var selected: Boolean? = null

    @JsonField
    var name: String? = null

    @JsonField(name = ["sku_image"])
    var skuImage: String? = null

    @JsonField(name = ["display_size"])
    var displaySize: String? = null

    @JsonField(name = ["size_select_label"])
    var sizeSelectLabel: String? = null

    @JsonField
    var returnable: Boolean = false

    @JsonField(name = ["returnable_text"])
    var returnableText: String? = null

    @JsonField(name = ["returnable_text_color"])
    var returnableTextColor: String = ""
}
