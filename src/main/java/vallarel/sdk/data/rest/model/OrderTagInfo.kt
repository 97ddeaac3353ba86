/*
 * Holds an order tag's title, modal title, type and content lines, each bound to a JSON key and
 * starting empty rather than null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class OrderTagInfo : RootObject() {
    @JsonField(name = ["title"])
    var title: String = ""

    @JsonField(name = ["modal_title"])
    var modalTitle: String = ""

    @JsonField(name = ["type"])
    var type: String = ""

    @JsonField(name = ["content"])
    var content: List<String> = listOf()
}
