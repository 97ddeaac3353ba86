/*
 * Response with a HistoryItem under "history". It starts as an empty HistoryItem, which its mapper
 * keeps when the key is absent.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.HistoryItem

@JsonObject
class ResponseSkuPriceHistory : Response() {

    @JsonField
    var history: HistoryItem = HistoryItem()
}
