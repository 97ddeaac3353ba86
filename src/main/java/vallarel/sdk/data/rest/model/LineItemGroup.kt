/*
 * JSON model for one group of returned line items, mapped by LoganSquare. Shop name and pickup
 * info may be null, while the string and list fields start empty, so an absent key leaves them
 * non-null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject

@JsonObject
class LineItemGroup : RootObject() {

    @JsonField(name = ["shop_name"])
    var shopName: String? = null

    @JsonField(name = ["pickup_info"])
    var pickupInfo: PickupInfo? = null

    @JsonField
    var status: String = ""

    @JsonField(name = ["status_code"])
    var statusCode: String = ""

    @JsonField(name = ["line_items"])
    var lineItems: List<ReturnedLineItem> = emptyList()

    @JsonField
    var instructions: List<String> = emptyList()
}
