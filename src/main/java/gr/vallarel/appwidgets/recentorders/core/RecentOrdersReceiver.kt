package gr.vallarel.appwidgets.recentorders.core

import a30.k0_2
import android.appwidget.AppWidgetManager
import android.content.Context
import config.RemoteConfig
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import q4.j0_2
import receiver.BaseWidgetReceiver
import widget.RecentOrdersWidget

/**
 * Initial entry-point of the [RecentOrdersWidget].
 * Starts retrieving orders and schedules the next widget updates.
 */
class RecentOrdersReceiver : BaseWidgetReceiver(), k0_2 {
    private val glanceWidget: j0_2 = RecentOrdersWidget()

    @Inject
    lateinit var remoteConfig: RemoteConfig

    override fun b(): j0_2 = glanceWidget

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // The base receiver handles the update first, before this class adds its own fetch and
        // scheduling.
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Retrieve latest orders and paint initial widget state
        RecentOrdersWidget.refresh(context)

        scheduleUpdates(context, appWidgetIds)
    }

    /**
     * Create a ONE-TIME delayed update request for each widget
     */
    private fun scheduleUpdates(
        context: Context,
        ids: IntArray,
    ) {
        // The interval is read from remote config once per widget id. For example, a value of 30
        // gives 30 minutes, or 1,800,000 ms.
        ids.forEach { id ->
            val updateInterval =
                remoteConfig
                    .getLong("order_status_widget_update_interval")
                    .minutes.inWholeMilliseconds

            // This is a relative delay (the interval), not an absolute wall-clock time.
            val initialDelay = updateInterval

            RecentOrdersWorker.scheduleWidgetUpdate(context, initialDelay, id)
        }
    }
}
