/*
 * Factory functions that wire the recent-orders chain by hand: a UserStore becomes a
 * UserDataChecker, a Retrofit becomes RecentOrdersEndpoints, endpoints plus ApiClientBase become
 * RemoteRecentOrdersDataSource, and checker plus data source become GetRecentOrdersUseCase. Each
 * call builds new instances; nothing is cached.
 */
package app.di

import api.UserStore
import app.api.request.ApiClientBase
import app.orders.GetRecentOrdersUseCase
import app.recentorders.RemoteRecentOrdersDataSource
import app.storage.JsonConverterProvider
import app.storage.UserDataChecker
import gr.vallarel.appwidgets.recentorders.data.remote.RecentOrdersEndpoints
import retrofit2.Retrofit

object RecentOrdersModule {
    fun provideRecentOrdersRepository(
        recentOrdersDataSource: RemoteRecentOrdersDataSource,
        recentOrdersUserDataSource: UserDataChecker
    ): GetRecentOrdersUseCase {
        return GetRecentOrdersUseCase(
            recentOrdersUserDataSource = recentOrdersUserDataSource,
            recentOrdersDataSource = recentOrdersDataSource
        )
    }

    /**
     * newBuilder copies the given Retrofit's settings into a fresh builder, so adding the JSON
     * converter here leaves the shared instance unchanged.
     */
    fun provideRecentOrdersEndpoints(retrofit: Retrofit): RecentOrdersEndpoints {
        return retrofit
            .newBuilder()
            .addConverterFactory(JsonConverterProvider.converterFactory)
            .build()
            .create(RecentOrdersEndpoints::class.java)
    }

    fun provideRecentOrdersUserDataSource(userStore: UserStore): UserDataChecker {
        return UserDataChecker(
            userDataSource = userStore
        )
    }

    fun provideRecentOrdersDataSource(
        recentOrdersEndpoints: RecentOrdersEndpoints,
        baseDao: ApiClientBase
    ): RemoteRecentOrdersDataSource {
        return RemoteRecentOrdersDataSource(
            baseDao = baseDao,
            recentOrdersEndpoints = recentOrdersEndpoints
        )
    }
}
