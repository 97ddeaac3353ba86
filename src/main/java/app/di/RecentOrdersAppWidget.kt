/*
 * Glance app widget whose state is a List<RecentOrder> kept by RecentOrdersDataStoreFiles and
 * drawn by RecentOrdersComposables.contentLambda. The companion drives the data:
 * enqueueFetchOrders hands work to RecentOrdersWorker, while clearData stops fetching, clears
 * images and stored orders, then redraws every instance. Responsive size mode lets Glance choose
 * among six fixed sizes, and deleting an instance cancels its widget updates.
 */
package app.di

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.updateAll
import androidx.glance.state.GlanceStateDefinition
import app.orders.RecentOrder
import app.widget.clearImageCache
import gr.vallarel.appwidgets.recentorders.widget.RecentOrdersDataStoreFiles
import gr.vallarel.appwidgets.recentorders.widget.RecentOrdersWorker
import gr.vallarel.appwidgets.recentorders.widget.recentOrdersDataStore

/**
 * A [GlanceAppWidget] implementation that displays
 * the recent order items
 */
class RecentOrdersAppWidget : GlanceAppWidget() {
    companion object {
        /**
         * Steps run in order on the application context: stop fetches, drop cached images, empty
         * the stored list, and only then redraw, so widgets render the empty state.
         */
        internal suspend fun clearData(context: android.content.Context) {
            with(context.applicationContext) {
                RecentOrdersWorker.cancelFetchOrders(this)

                clearImageCache()

                recentOrdersDataStore.updateData { emptyList() }

                RecentOrdersAppWidget().updateAll(this)
            }
        }

        /**
         * Enqueues a fetch of the recent orders; clearCache is forwarded to the worker.
         */
        fun enqueueFetchOrders(context: android.content.Context, clearCache: Boolean = false) {
            RecentOrdersWorker.enqueueFetchOrders(context, clearCache)
        }

        /**
         * Responsive breakpoints; Glance uses the largest listed size that fits, e.g. a 100x100dp
         * cell gets mediumSize (75x75) because wideSize needs 180dp width.
         */
        val smallSize = DpSize(40.dp, 40.dp)
        val mediumSize = DpSize(75.dp, 75.dp)
        val wideSize = DpSize(180.dp, 120.dp)
        private val largeSize = DpSize(425.dp, 110.dp)
        val xlargeSize = DpSize(280.dp, 140.dp)
        private val tallSize = DpSize(425.dp, 220.dp)
    }


    /**
     * Glance reads and saves the widget state through this definition.
     */
    override val stateDefinition: GlanceStateDefinition<List<RecentOrder>> =
        RecentOrdersDataStoreFiles


    override val sizeMode: SizeMode =
        SizeMode.Responsive(
            setOf(
                smallSize,
                mediumSize,
                wideSize,
                largeSize,
                xlargeSize,
                tallSize,
            )
        )


    override suspend fun provideGlance(context: android.content.Context, id: GlanceId) {
        // Content comes from one shared lambda, so every instance renders the same composable.
        provideContent(RecentOrdersComposables.contentLambda)
    }

    /**
     * This will clean up periodic updates
     */
    override suspend fun onDelete(context: android.content.Context, glanceId: GlanceId) {
        // Cancellation is keyed by glanceId, so only the deleted instance's updates stop.
        RecentOrdersWorker.cancelWidgetUpdate(context, glanceId)
    }
}
