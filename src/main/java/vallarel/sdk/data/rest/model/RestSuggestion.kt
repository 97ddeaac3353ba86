/*
 * Describes one suggestion as read from JSON under short keys: the term, its category, highlight
 * ranges as nested integer lists, a string map named log, and an optional action and icon.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon

@JsonObject
class RestSuggestion(

    @JsonField(name = ["k"])
    var term: String = "",

    @JsonField(name = ["d"])
    var category: RestSuggestionOrigin? = null,

    @JsonField(name = ["h"])
    var highlightRanges: List<Array<Int?>?>? = null,

    @JsonField
    var log: Map<String, String?>? = null,

    @JsonField(name = ["action"])
    var action: RestAction? = null,

    @JsonField(name = ["icon"])
    var icon: RestIcon? = null

) : RootObject()
