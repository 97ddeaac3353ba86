package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Notification event data with nested user, SKU and snapshot objects, extending BaseObject.
 */
@JsonObject
class Notification: BaseObject() {
    @JsonField var etype: String? = null
    /**
     * The nullable boxed types let the mapper keep an absent or JSON-null value apart from false
     * or 0.
     */
    @JsonField var aggregated: Boolean? = null
    @JsonField(name = ["eventable_name"]) var eventableName: String? = null
    @JsonField(name = ["eventable_id"]) var eventableId: Long? = null
    @JsonField(name = ["question_id"]) var questionId: Long? = null
    @JsonField(name = ["is_viewed"]) var isViewed: Boolean? = null
    @JsonField var snapshot: Snapshot? = null
    @JsonField var sku: Sku? = null
    @JsonField(name = ["review_rating"]) var reviewRating: Int? = null
    @JsonField(name = ["nesting_level"]) var nestingLevel: Int? = null
    @JsonField var user: User? = null
}
