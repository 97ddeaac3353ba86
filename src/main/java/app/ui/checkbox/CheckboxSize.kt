package app.ui.checkbox

/**
 * size is a raw Float, not Dp; each object fixes its value.
 */
sealed class CheckboxSize(val size: Float) {
    data object Default : CheckboxSize(PushNotificationReportDataSource.defaultSize())

    data object Small : CheckboxSize(PushNotificationReportDataSource.smallSize())
}
