/*
 * Holds one timeline entry of a sub-order preview header: the checkpoint color read from the
 * checkpoint JSON field.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestColor

@JsonObject
class RestSuborderPreviewTimelineItem(checkpoint: RestColor? = null) {

    @JsonField(name = ["checkpoint"])
    var checkpoint: RestColor? = checkpoint
}
