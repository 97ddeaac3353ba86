/*
 * Holds a timeline's progress percentage and its list of states, which is never null by default.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class TimeLineInfo : RootObject() {
    @field:JsonField(name = ["percentage"])
    var percentage = 0

    @field:JsonField(name = ["states"])
    var states: List<TimeLineState> = emptyList()
}
