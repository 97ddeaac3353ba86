/*
 * Holds the title and filter ids of popular filters as a LoganSquare JSON model. The no-argument
 * constructor is the one the mapper uses before it fills the fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestPopularFilters {
    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["filter_ids"])
    var filterIds: List<Long?>? = null

    constructor(title: String?, filterIds: List<Long>?) {
        this.title = title
        this.filterIds = filterIds
    }

    constructor()
}
