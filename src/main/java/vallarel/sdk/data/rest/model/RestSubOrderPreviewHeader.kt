/*
 * Maps a parsed sub-order preview header into its domain form. The texts list decides whether a
 * header exists at all: if texts is null, or mapOrNull over it yields null,
 * toSubOrderPreviewHeader returns null. A missing status icon or timeline only leaves that part of
 * the result null.
 */
package vallarel.sdk.data.rest.model

import mapping.mapOrNull
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.section.SubOrderPreviewHeader
import vallarel.sdk.domain.entities.section.SubOrderPreviewHeaderItem
import vallarel.sdk.domain.entities.section.SubOrderPreviewHeaderTimeLine

@JsonObject
class RestSubOrderPreviewHeader(
    statusIcon: RestIcon? = null,
    texts: List<RestSubOrderPreviewHeaderItem?>? = null,
    timeline: List<RestSuborderPreviewTimelineItem?>? = null
) {

    @JsonField(name = ["status_icon"])
    var statusIcon: RestIcon? = statusIcon

    @JsonField(name = ["texts"])
    var texts: List<RestSubOrderPreviewHeaderItem?>? = texts

    @JsonField(name = ["timeline"])
    var timeline: List<RestSuborderPreviewTimelineItem?>? = timeline

    /**
     * Each element, including a null one, goes through toHeaderItem, so how null elements are
     * treated is left to mapOrNull.
     */
    fun toSubOrderPreviewHeader(): SubOrderPreviewHeader? = texts?.mapOrNull { it.toHeaderItem() }
        ?.let { items ->
            SubOrderPreviewHeader(
                statusIcon = statusIcon?.toThemedUrlImage(),
                items = items,
                timeline = timeline?.mapOrNull { it.toTimelineColor() }
                    ?.let { colors -> SubOrderPreviewHeaderTimeLine(colors) }
            )
        }

    private fun RestSubOrderPreviewHeaderItem?.toHeaderItem(): SubOrderPreviewHeaderItem? = this?.toSubOrderPreviewHeaderItem()

    /**
     * A null item, or an item without a checkpoint, gives null here instead of failing.
     */
    private fun RestSuborderPreviewTimelineItem?.toTimelineColor(): ThemedHexColor? =
        this?.checkpoint?.toThemedHexColor()
}
