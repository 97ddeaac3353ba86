package gr.vallarel.appwidgets.recentorders.core

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import datastore.recentOrdersDataStore
import di.EntryPointProvider
import entrypoint.RecentOrdersEntryPoint
import gr.vallarel.appwidgets.common.work.BaseWidgetWorker
import i6.a0_2
import i6.g_2
import i6.q_2
import images.cacheOrderImages
import java.util.concurrent.TimeUnit
import model.WidgetState
import o4.s_2
import widget.RecentOrdersWidget

/**
 * [RecentOrdersWorker] is a Worker that fetches the recent orders,
 * stores the resulting widget state and updates the widget.
 */
class RecentOrdersWorker(
    context: Context,
    workerParams: WorkerParameters,
) : BaseWidgetWorker(context, workerParams) {
    private val context2 = context

    /**
     * The state is persisted before the widget is redrawn, so the redraw reads the new state.
     */
    private suspend fun saveWidgetStateAndUpdateWidget(state: WidgetState) {
        recentOrdersDataStore(context2).a { state }

        BaseWidgetWorker.instantiateWidgetStatic(this, RecentOrdersWidget::class.java)
    }

    override suspend fun registerWork() {
        try {
            // Runs before any state is written.
            BaseWidgetWorker.ensureAtLeastOneWidgetOfStatic(this, RecentOrdersWidget::class.java)

            // Initiate cleanup as "Loading"
            saveWidgetStateAndUpdateWidget(WidgetState.Loading)

            // If this fetch throws, the catch below leaves the persisted state at Loading.
            val fetchUserState = EntryPointProvider.get(context2, RecentOrdersEntryPoint::class.java).fetchUserState()
            val state = fetchUserState.execute() as WidgetState

            // Failure and other non-Success states are shown as they are, and image caching is
            // skipped.
            if (state !is WidgetState.Success) {
                saveWidgetStateAndUpdateWidget(state)
                return
            }

            // This is only true when the request came from enqueueFetchOrders. Scheduled updates
            // set no input data, so it defaults to false.
            val clearImageCache = i().h("clear-image-cache", false)
            val entities = state.orders
            val result = cacheOrderImages(context2, clearImageCache, entities)

            saveWidgetStateAndUpdateWidget(WidgetState.Success(result))
        } catch (e: Exception) {
            // Exceptions are swallowed, so the work is never reported as failed from here.
            e.printStackTrace()
        }
    }

    companion object {
        fun enqueueFetchOrders(
            context: Context,
            clearImageCache: Boolean,
        ) {
            val syncRequest =
                q_2
                    .a_2(RecentOrdersWorker::class.java)
                    .also { BaseWidgetWorker.configureWorkRequest(it) }
                    .m(
                        workDataOf("clear-image-cache" to clearImageCache),
                    ).a()

            // KEEP means a pending "fetch-orders" request stays in place. A later call is dropped,
            // along with its clearImageCache value.
            a0_2
                .g(context.applicationContext)
                .e(
                    "fetch-orders",
                    g_2.KEEP,
                    syncRequest,
                )
        }

        fun cancelFetchOrders(context: Context) {
            a0_2.g(context.applicationContext).a("fetch-orders")
        }

        fun scheduleWidgetUpdate(
            context: Context,
            atMillis: Long,
            id: Any,
        ) {
            val syncRequest =
                q_2
                    .a_2(RecentOrdersWorker::class.java)
                    .also { BaseWidgetWorker.configureBackoffRequest(it) }
                    .l(atMillis, TimeUnit.MILLISECONDS)
                    .a()

            // The work is unique per widget, and REPLACE means rescheduling the same id overrides
            // that widget's pending update.
            a0_2
                .g(context.applicationContext)
                .e(
                    updateWorkName(id),
                    g_2.REPLACE,
                    syncRequest,
                )
        }

        fun cancelWidgetUpdates(
            context: Context,
            glanceId: s_2,
        ) {
            a0_2
                .g(context.applicationContext)
                .a(updateWorkName(glanceId))
        }

        /**
         * Scheduling and cancelling only match if both pass ids with equal hashCode values.
         */
        private fun updateWorkName(id: Any): String = "fetch-orders-update-${id.hashCode()}"
    }
}
