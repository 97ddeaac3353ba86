package gr.vallarel.appwidgets.recentorders.actions

import android.content.Context
import o4.s_2
import p4.d_2
import r4.a_2
import widget.RecentOrdersWidget

/**
 * [RefreshAction] handles the UI tap event that triggers widget's data refresh.
 */
class RefreshAction : a_2 {
    /**
     * Ignores the tap parameters and refreshes every instance through the widget's shared refresh
     * path.
     */
    override suspend fun a(context: Context, glanceId: s_2, parameters: d_2) {
        RecentOrdersWidget.refresh(context)
    }
}
