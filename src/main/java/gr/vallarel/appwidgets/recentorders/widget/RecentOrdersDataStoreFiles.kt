package gr.vallarel.appwidgets.recentorders.widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.glance.state.GlanceStateDefinition
import app.orders.RecentOrder
import java.io.File

/**
 * Glance state definition that keeps the recent orders of the widget in their DataStore.
 */
internal object RecentOrdersDataStoreFiles : GlanceStateDefinition<List<RecentOrder>> {
    /**
     * Every fileKey maps to the same DataStore, so all widget instances share one list of orders.
     */
    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<List<RecentOrder>> {
        return context.recentOrdersDataStore
    }

    override fun getLocation(context: Context, fileKey: String): File {
        // Gives the path for fileKey under filesDir, while getDataStore always returns the store
        // named recent_orders.
        return File(context.filesDir, fileKey)
    }
}
