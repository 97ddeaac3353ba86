/*
 * A JSON model of a detail line with an optional icon, text and subtext. It extends RootObject and
 * can be converted into the domain SkuOfferingDetailItem.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.sku.SkuOfferingDetailItem

@JsonObject
class RestSkuOfferingDetailItem(
    icon: RestIcon? = null,
    text: RestText? = null,
    subtext: RestText? = null
) : RootObject() {

    @JsonField(name = arrayOf("icon"))
    var icon: RestIcon? = icon

    @JsonField(name = arrayOf("text"))
    var text: RestText? = text

    @JsonField(name = arrayOf("subtext"))
    var subtext: RestText? = subtext

    /**
     * Returns null when icon or text is missing, but subtext may be absent. For example, an icon
     * with no text gives null, and an icon and text with no subtext give an item whose subtext is
     * null.
     */
    fun toSkuOfferingDetailItem(): SkuOfferingDetailItem? {
        this.apply {
            return SkuOfferingDetailItem(
                    icon?.toThemedUrlImage() ?: return null,
                    text?.toProgressiveText() ?: return null,
                    subtext?.toProgressiveText())
        }
    }
}
