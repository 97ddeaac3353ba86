package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A reason a review can be flagged for, as the flags endpoint lists it.
 */
@JsonObject
class Flag(@JsonField var reason: String? = null, @JsonField var description: String? = null)
