/*
 * Copies percentage into statusPercentage and maps each timeline state, keeping their order.
 */
package vallarel.sdk.data.rest.model

fun TimeLineInfo.toTimeLineInfo() : vallarel.sdk.domain.entities.marketplace.TimeLineInfo =
    vallarel.sdk.domain.entities.marketplace.TimeLineInfo(
        statusPercentage = percentage,
        states = states.map { it.toTimeLine() }
    )
