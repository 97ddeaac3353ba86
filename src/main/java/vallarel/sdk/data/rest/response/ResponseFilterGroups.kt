/*
 * Holds the filter_groups and title fields of a response on top of the base Response fields. Both
 * stay null when the JSON lacks them or sets them to null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.FilterGroup

@JsonObject
internal class ResponseFilterGroups : Response() {
    @JsonField(name = ["filter_groups"])
    var filterGroups: ArrayList<FilterGroup>? = null

    @JsonField(name = ["title"])
    var title: String? = null
}
