/*
 * Holds a search response's keyphrase and optional action; the mapper starts from these defaults
 * (an empty keyphrase and no action).
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction

@JsonObject
class SearchResponseParams(
        @JsonField(name = ["keyphrase"])
        var keyphrase: String = "",

        @JsonField(name = ["action"])
        var action: RestAction? = null
)
