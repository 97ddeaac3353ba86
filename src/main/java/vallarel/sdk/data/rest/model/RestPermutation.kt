/*
 * A JSON model that holds a keyphrase, the tokens dropped from it, a total count and a list of
 * proposed SKUs. By default the keyphrase is null, both lists are empty and the count is zero.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestPermutation(
    keyphrase: String? = null,
    droppedKeyphrase: List<RestDroppedToken> = emptyList(),
    totalCount: Int = 0,
    proposed: List<AbstractSku> = arrayListOf()
) {

    @JsonField(name = arrayOf("keyphrase"))
    var keyphrase: String? = keyphrase

    @JsonField(name = arrayOf("dropped_keyphrase"))
    var droppedKeyphrase: List<RestDroppedToken> = droppedKeyphrase

    @JsonField(name = arrayOf("total_count"))
    var totalCount: Int = totalCount

    @JsonField(name = arrayOf("proposed"))
    var proposed: List<AbstractSku> = proposed
}
