/*
 * Response body for an options screen: a message, an optional list of selectable options and three
 * text labels. The labels default to empty strings, but parsing a JSON null sets them to null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestOption
import vallarel.sdk.data.rest.model.RestOptionsMessage

@JsonObject
class ResponseOptions : Response() {
    @JsonField(name = ["message"])
    var optionsMessage: RestOptionsMessage? = null

    @JsonField(name = ["select_options"])
    var selectOptions: List<RestOption>? = null

    @JsonField(name = ["title"])
    var title: String? = ""

    @JsonField(name = ["screen_title"])
    var screenTitle: String? = ""

    @JsonField(name = ["cta_text"])
    var ctaText: String? = ""
}
