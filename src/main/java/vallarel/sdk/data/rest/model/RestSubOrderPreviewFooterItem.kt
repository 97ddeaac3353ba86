/*
 * Model for one footer item holding a RestText, convertible to the domain item.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.section.SubOrderPreviewFooterItem

@JsonObject
class RestSubOrderPreviewFooterItem(
    @JsonField(name = ["text"])
    var text: RestText? = null
) {

    /**
     * This returns null when text is null or when toProgressiveText returns null. Otherwise it
     * returns an item wrapping that result.
     */
    fun toDomain() = text?.toProgressiveText()?.let {
        SubOrderPreviewFooterItem(
            text = it
        )
    }
}
