package gr.vallarel.appwidgets.recentorders.data.remote

import gr.vallarel.appwidgets.recentorders.data.model.ResponseRecentOrders
import retrofit2.Call
import retrofit2.http.GET
import vallarel.sdk.VallarelEndpoints

/**
 * API for recent orders
 */
interface RecentOrdersEndpoints : VallarelEndpoints {

    /**
     * Get a list of recent orders.
     */
    @GET("profile/recent_orders")
    fun getRecentOrders(): Call<ResponseRecentOrders>
}
