/*
 * A Response subtype holding one optional FilterGroup under the JSON key filter_group. The
 * JsonObjectMapper for this class reads and writes it through the getter and setter.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.FilterGroup

@JsonObject
class ResponseFilterGroup : Response() {
    @JsonField(name = ["filter_group"])
    private var filterGroup: FilterGroup? = null

    fun getFilterGroup(): FilterGroup? {
        return filterGroup
    }

    fun setFilterGroup(filterGroup: FilterGroup?) {
        this.filterGroup = filterGroup
    }
}
