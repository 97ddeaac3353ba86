/*
 * LoganSquare model that adds a nullable orders list, keyed orders, to the fields it inherits from
 * Response.
 */
package gr.vallarel.appwidgets.recentorders.data.entities

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.response.Response

@JsonObject
class ResponseRecentOrders @JvmOverloads constructor(
    @JsonField(name = ["orders"])
    var orders: List<RestRecentOrder>? = null
) : Response()
