/*
 * Wraps one header text; toSubOrderPreviewHeaderItem gives an item only when text is present and
 * toProgressiveText returns non-null, otherwise null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.section.SubOrderPreviewHeaderItem

@JsonObject
class RestSubOrderPreviewHeaderItem(text: RestText? = null) {
    @JsonField(name = ["text"])
    var text: RestText? = text

    fun toSubOrderPreviewHeaderItem(): SubOrderPreviewHeaderItem? = text?.toProgressiveText()?.let { SubOrderPreviewHeaderItem(it) }
}
