package app.di

import app.orders.GetRecentOrdersUseCase
import app.ui.EventLogger

/**
 * Contains dependencies needed to get the recent orders
 */
interface RecentOrdersDependencies {
    val eventLogger: EventLogger

    val recentOrdersRepository: GetRecentOrdersUseCase
}
