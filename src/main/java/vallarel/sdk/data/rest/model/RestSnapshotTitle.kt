/*
 * Holds a snapshot title from JSON and maps it to SnapshotTitle, returning null when the text is
 * null or blank.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.SnapshotTitle
import app.domain.util.orNullIfBlank

@JsonObject
class RestSnapshotTitle(
    @JsonField(name = ["text"])
    var text: String? = null,
    @JsonField(name = ["font_weight"])
    var fontWeight: Int? = null,
    @JsonField(name = ["text_size"])
    var textSize: Int? = null
) : RootObject() {

    /**
     * fontWeight and textSize pass through as they are, even when null; only text decides whether
     * a result exists.
     */
    fun toSnapshotTitle() = text.orNullIfBlank()?.let {
        SnapshotTitle(
            title = it.value,
            fontWeight = fontWeight,
            textSize = textSize
        )
    }
}
