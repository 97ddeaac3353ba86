package ui.suborder

import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * The header's timeline: one colour a step (SubOrderPreviewHeaderTimeLine's steps).
 */
data class SuborderTimeline(
    val colors: List<ThemedHexColor>,
)
