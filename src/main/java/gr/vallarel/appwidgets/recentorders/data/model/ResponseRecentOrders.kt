/*
 * Serializable response that wraps the recent orders decoded from its orders field.
 */
package gr.vallarel.appwidgets.recentorders.data.model

import kotlinx.serialization.Serializable
import vallarel.sdk.data.rest.response.Response

@Serializable
data class ResponseRecentOrders(val orders: List<RestRecentOrder>) : Response()
