/*
 * UI model for a suborder header, where the status icon, the text lines and the timeline may each
 * be null.
 */
package ui.suborder

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class SuborderHeaderUiItem(
    val statusIcon: ThemedUrlImage?,
    val texts: List<ProgressiveText>?,
    val timeline: SuborderTimeline?
)
