/*
 * Gives every Context one shared DataStore holding the list of recent orders.
 */
package gr.vallarel.appwidgets.recentorders.widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import app.orders.RecentOrder
import app.storage.RecentOrdersSerializer

/**
 * A corrupt file yields an empty list instead of failing reads.
 */
val Context.recentOrdersDataStore: DataStore<List<RecentOrder>> by dataStore(
    fileName = "recent_orders",
    serializer = RecentOrdersSerializer,
    corruptionHandler = ReplaceFileCorruptionHandler { emptyList() },
    produceMigrations = { emptyList() }
)
