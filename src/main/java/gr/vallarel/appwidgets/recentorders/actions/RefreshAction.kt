package gr.vallarel.appwidgets.recentorders.actions

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import app.di.RecentOrdersAppWidget

/**
 * [RefreshAction] handles the UI tap event that triggers widget's data refresh.
 */
class RefreshAction : ActionCallback {
    /**
     * Ignores the tap parameters and refreshes every instance through the widget's shared refresh
     * path.
     */
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        RecentOrdersAppWidget.enqueueFetchOrders(context, true)
    }
}
