/*
 * Holds an informational bottom sheet from the REST API and converts its texts into
 * InfoBottomSheetData.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.InfoBottomSheetData

@JsonObject
class RestInfoBottomSheet constructor(
    @JsonField(name = ["title"])
    var title: RestText? = null,

    @JsonField(name = ["content"])
    var content: RestText? = null
) {

    /**
     * Content is required: without it, the return exits with null before any object is built. A
     * missing title just stays null.
     */
    fun toDomain(): InfoBottomSheetData? = InfoBottomSheetData(
        content = content?.toProgressiveText() ?: return null,
        title = title?.toProgressiveText()
    )
}
