/*
 * JSON model holding the url of a return preview file, empty until parsed.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.BaseObject

@JsonObject
class OrderReturnPreviewFile(

    @JsonField
    var url: String = ""
) : BaseObject()
