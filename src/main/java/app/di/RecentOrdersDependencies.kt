package app.di

import app.orders.GetRecentOrdersUseCase
import app.ui.EventLogger

/**
 * Contains dependencies needed to get the recent orders
 */
interface RecentOrdersDependencies {
    /**
     * Exposes an EventLogger under the name userSettings.
     */
    val userSettings: EventLogger

    val recentOrdersRepository: GetRecentOrdersUseCase
}
