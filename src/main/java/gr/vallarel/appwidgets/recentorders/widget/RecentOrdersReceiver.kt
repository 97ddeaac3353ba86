/*
 * Receives widget broadcasts. onReceive injects the remote config first, then hands the intent to
 * the base class, which calls onUpdate. onUpdate asks for an order fetch and schedules one delayed
 * update per widget id, with the delay read from remote config in minutes.
 */
package gr.vallarel.appwidgets.recentorders.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import app.di.RecentOrdersAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver as RecentOrdersWidgetBase
import app.ui.RemoteConfig
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes

/**
 * Broadcast receiver that updates the recent orders widget with the latest orders.
 */
internal class RecentOrdersReceiver : RecentOrdersWidgetBase() {

    companion object

    @Inject
    lateinit var remoteConfig: RemoteConfig

    override val glanceAppWidget: GlanceAppWidget = RecentOrdersAppWidget()

    private fun scheduleUpdates(context: Context, ids: IntArray) {
        for (id in ids) {
            // The remote value is taken as minutes and turned into milliseconds, so 15 becomes
            // 900000; it is read again for each id.
            val millis = remoteConfig.getLong("order_status_widget_update_interval").minutes.inWholeMilliseconds
            RecentOrdersWorker.scheduleWidgetUpdate(context, millis, id)
        }
    }

    // Injects before the update broadcast reaches onUpdate, as a Hilt receiver does.
    override fun onReceive(context: Context, intent: Intent) {
        (BroadcastReceiverComponentManager.generatedComponent(context) as RecentOrdersWidgetInjector).inject(this)
        // This must follow injection, because onUpdate reaches scheduleUpdates, which reads the
        // lateinit remoteConfig and would throw if it were unset.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        RecentOrdersAppWidget.enqueueFetchOrders(context)
        // Schedule updates for recent orders widgets
        scheduleUpdates(context, appWidgetIds)
    }
}
