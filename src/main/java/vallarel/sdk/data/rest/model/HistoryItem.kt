/*
 * Adds a list of lowest-price entries, empty by default, to the fields inherited from BaseObject.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.util.ArrayList

@JsonObject
class HistoryItem : BaseObject() {
    @field:JsonField
    var lowestPrices: ArrayList<PriceHistoryItem?> = arrayListOf()
}
