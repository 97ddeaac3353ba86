/*
 * Fetches recent orders only when the user-data check passes, delegating to the remote data
 * source; otherwise it returns a Failure wrapping NotLoggedIn without calling that source.
 */
package app.orders

import app.recentorders.RemoteRecentOrdersDataSource
import result.Failure
import result.Result
import app.storage.UserDataChecker

class GetRecentOrdersUseCase(
    private val recentOrdersUserDataSource: UserDataChecker,
    private val recentOrdersDataSource: RemoteRecentOrdersDataSource
) {

    suspend fun fetchRecentOrders(): Result<List<RecentOrder>, Throwable> {
        return if (recentOrdersUserDataSource.isUserDataAvailable()) {
            recentOrdersDataSource.getRecentOrders()
        } else Failure(NotLoggedIn())
    }
}
