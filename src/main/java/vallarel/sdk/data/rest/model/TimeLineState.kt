/*
 * Holds one step of a timeline: an optional date and tag, plus a title and status that start as
 * empty strings.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class TimeLineState : RootObject() {
    @field:JsonField(name = ["date"])
    var date: String? = null

    @field:JsonField(name = ["tag"])
    var tag: OrderTagInfo? = null

    @field:JsonField(name = ["title"])
    var title: String = ""

    @field:JsonField(name = ["status"])
    var status: String = ""
}
