/*
 * Maps a REST timeline step to the domain TimeLineState, using the date as subtitle and turning
 * the status string into a DeliveryWindow.
 */
package vallarel.sdk.data.rest.model

import order.returns.DeliveryWindow

internal fun TimeLineState.toTimeLine(): vallarel.sdk.domain.entities.marketplace.TimeLineState {
    return vallarel.sdk.domain.entities.marketplace.TimeLineState(
        title = title,
        subtitle = date,
        status = toTimeLinePosition(),
        tagInfo = tag?.toOrderTagInfo()
    )
}

/**
 * An unknown or differently cased status string falls back to DEFAULT.
 */
internal fun TimeLineState.toTimeLinePosition(): DeliveryWindow {
    return when(status) {
        "future" -> DeliveryWindow.FUTURE
        "last" -> DeliveryWindow.LAST
        "past" -> DeliveryWindow.PAST
        "current" -> DeliveryWindow.CURRENT
        else -> DeliveryWindow.DEFAULT
    }
}
