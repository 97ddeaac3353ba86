/*
 * Holds the gift wrap data parsed from JSON and turns it into the domain bottom sheet model.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapList
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GiftWrapBottomSheetData

@JsonObject
class RestGiftWrapInfo(
    @JsonField(name = ["title"]) var title: RestText? = null,
    @JsonField(name = ["items"]) var items: List<RestGiftWrapDataItem?>? = null,
    @JsonField(name = ["message"]) var message: RestCartMessage? = null
) {

    /**
     * Returns null when title or items is missing, or when the title conversion gives null.
     * message stays optional and may be null in the result.
     */
    fun toBottomSheetData(): GiftWrapBottomSheetData? {
        val title = title?.toProgressiveText() ?: return null
        return items?.mapList { item -> item?.toGiftWrapItem() }?.let { items ->
            GiftWrapBottomSheetData(title, items, message?.toCartMessage())
        }
    }
}
