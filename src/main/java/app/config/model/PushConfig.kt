package app.config.model

/**
 * Push notification settings: the small and large icon and the small icon's background colour as
 * resource ids (-1 when there is none), and the display switches that ConfigReader reads.
 */
data class PushConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val smallIconBackgroundColor: Int = -1,
    val isGroupingEnabled: Boolean = false,
    val isSummaryBackStackBuildingEnabled: Boolean = false,
    val isLargeIconDisplayEnabled: Boolean = false,
    val shouldPostHeadsUpNotificationDirectly: Boolean = false,
)
