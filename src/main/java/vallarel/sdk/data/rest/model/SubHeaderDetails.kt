/*
 * Holds the title, icon and text strings of a sub-header, each defaulting to an empty string when
 * not given.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SubHeaderDetails (
        @JsonField(name = ["title"])
        var title: String = "",

        @JsonField(name = ["icon"])
        var icon: String = "",

        @JsonField(name = ["text"])
        var text: String = ""
)
