/*
 * Holds one uploaded image's id, filename and url for the JSON layer, plus a destroy flag that its
 * JSON mapper never reads or writes.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonObject
data class ImageUploadPreview constructor(
    @JsonField override var id: Long = -1,
    @JsonField var filename: String? = null,
    @JsonField var url: String? = null,
    var destroy: Boolean? = null,
) : BaseObject(id) {
    /**
     * Needs url to be set; a null destroy becomes false and filename is dropped.
     */
    fun toDomainModel(): vallarel.sdk.domain.entities.media.ImageUploadPreview =
        vallarel.sdk.domain.entities.media.ImageUploadPreview(
            id,
            url!!,
            destroy ?: false,
        )
}
