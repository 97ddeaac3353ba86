/*
 * Holds filename and path for JSON; toEntity copies them, together with objectId, into the domain
 * type.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LocalImageUploadPreview : BaseObject() {

    @JsonField
    var filename: String? = null

    @JsonField
    var path: String? = null

    /**
     * The name is fully qualified because the domain class shares this class's simple name.
     */
    fun toEntity(): vallarel.sdk.domain.entities.media.LocalImageUploadPreview {
        return vallarel.sdk.domain.entities.media.LocalImageUploadPreview(objectId, filename, path)
    }
}
