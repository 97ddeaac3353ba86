/*
 * Fetches the user's recent orders in the background, caches their images and stores the resulting
 * widget state before redrawing the widget. registerWork first saves Loading, then saves either
 * the non-success state as-is or a Success rebuilt from the cached images. The companion object
 * schedules this worker through WorkManager in two ways: a shared immediate fetch and a delayed
 * update with one unique name per widget id.
 */
package gr.vallarel.appwidgets.recentorders.core

import android.content.Context
import androidx.glance.GlanceId
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import datastore.recentOrdersDataStore
import di.EntryPointProvider
import entrypoint.RecentOrdersEntryPoint
import gr.vallarel.appwidgets.common.work.BaseWidgetWorker
import images.cacheOrderImages
import java.util.concurrent.TimeUnit
import model.WidgetState
import widget.RecentOrdersWidget

/**
 * [RecentOrdersWorker] is a Worker that fetches the recent orders,
 * stores the resulting widget state and updates the widget.
 */
class RecentOrdersWorker(
    context: Context,
    workerParams: WorkerParameters,
) : BaseWidgetWorker(context, workerParams) {
    /**
     * The constructor parameter is not a property, so it is kept here for use after construction.
     */
    private val context2 = context

    private suspend fun saveWidgetStateAndUpdateWidget(state: WidgetState) {
        // The lambda ignores the current value, so the stored state is replaced outright.
        recentOrdersDataStore(context2).a { state }

        BaseWidgetWorker.instantiateWidgetStatic(this, RecentOrdersWidget::class.java)
    }

    override suspend fun registerWork() {
        try {
            BaseWidgetWorker.ensureAtLeastOneWidgetOfStatic(this, RecentOrdersWidget::class.java)

            // Initiate cleanup as "Loading"
            saveWidgetStateAndUpdateWidget(WidgetState.Loading)

            val fetchUserState = EntryPointProvider.get(context2, RecentOrdersEntryPoint::class.java).fetchUserState()
            val state = fetchUserState.execute() as WidgetState

            // Error or empty states skip image caching and are stored unchanged.
            if (state !is WidgetState.Success) {
                saveWidgetStateAndUpdateWidget(state)
                return
            }

            // The same key is written into the input data by enqueueFetchOrders;
            // scheduleWidgetUpdate sets no input data.
            val clearImageCache = i().h("clear-image-cache", false)
            val entities = state.orders
            val result = cacheOrderImages(context2, clearImageCache, entities)

            saveWidgetStateAndUpdateWidget(WidgetState.Success(result))
        } catch (e: Exception) {
            // No state is saved here, so a throw after the Loading write leaves Loading stored.
            e.printStackTrace()
        }
    }

    companion object {
        fun enqueueFetchOrders(
            context: Context,
            clearImageCache: Boolean,
        ) {
            val syncRequest =
                OneTimeWorkRequest
                    .Builder(RecentOrdersWorker::class.java)
                    .also { BaseWidgetWorker.configureWorkRequest(it) }
                    .setInputData(
                        workDataOf("clear-image-cache" to clearImageCache),
                    ).build()

            WorkManager
                .getInstance(context.applicationContext)
                .enqueueUniqueWork(
                    "fetch-orders",
                    ExistingWorkPolicy.KEEP,
                    syncRequest,
                )
        }

        fun cancelFetchOrders(context: Context) {
            WorkManager.getInstance(context.applicationContext).cancelUniqueWork("fetch-orders")
        }

        /**
         * atMillis is a delay from now: the receiver passes the interval, e.g. 15 minutes →
         * 900000.
         */
        fun scheduleWidgetUpdate(
            context: Context,
            atMillis: Long,
            id: Any,
        ) {
            val syncRequest =
                OneTimeWorkRequest
                    .Builder(RecentOrdersWorker::class.java)
                    .also { BaseWidgetWorker.configureBackoffRequest(it) }
                    .setInitialDelay(atMillis, TimeUnit.MILLISECONDS)
                    .build()

            WorkManager
                .getInstance(context.applicationContext)
                .enqueueUniqueWork(
                    updateWorkName(id),
                    ExistingWorkPolicy.REPLACE,
                    syncRequest,
                )
        }

        fun cancelWidgetUpdates(
            context: Context,
            glanceId: GlanceId,
        ) {
            WorkManager
                .getInstance(context.applicationContext)
                .cancelUniqueWork(updateWorkName(glanceId))
        }

        /**
         * For an Int id, hashCode is the value itself, so id 42 gives "fetch-orders-update-42".
         */
        private fun updateWorkName(id: Any): String = "fetch-orders-update-${id.hashCode()}"
    }
}
