package gr.vallarel.utils

import api.UserApi
import app.request.OrderStatusUseCase
import result.Result
import result.Success
import vallarel.sdk.domain.entities.marketplace.Order
import app.api.ApiException

/**
 * The user's orders as the order page reads them: an order's summary
 * (`ecommerce/orders/{code}/summary`, by its code or number), kept until [clear].
 */
class OrderRepository(private val userApi: UserApi) {

    private val orders = mutableMapOf<String, Order>()

    suspend fun getOrder(code: String): Result<Order, ApiException> {
        orders[code]?.let { return Success(it) }
        val result = userApi.fetchOrder(OrderStatusUseCase.Builder().orderCode(code).build())
        if (result is Success) orders[code] = result.value
        return result
    }

    suspend fun cancelOrder(id: Long) = userApi.cancelOrder(id)

    fun clear() = orders.clear()
}
