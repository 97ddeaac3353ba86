/*
 * Data holder for the sub-order preview. Each property is matched to its JSON name, and the
 * all-default constructor is the one the mapper calls.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestButton

@JsonObject
class RestSubOrderPreview(
    @JsonField(name = ["header"])
    var header: RestSubOrderPreviewHeader? = null,
    @JsonField(name = ["preview_line_items"])
    var itemPreviews: RestItemsPreview? = null,
    @JsonField(name = ["footer"])
    var footer: RestSubOrderPreviewFooter? = null,
    @JsonField(name = ["ctas"])
    var ctas: List<RestButton>? = null
)
