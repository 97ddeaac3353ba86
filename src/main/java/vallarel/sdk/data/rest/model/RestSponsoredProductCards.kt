/*
 * JSON model of a sponsored product card block with a title, explanation, separator title and a
 * list of RestProductBox items. A no-argument instance starts with empty strings and an empty
 * list, so a key missing from the JSON keeps that default, while an explicit null sets the field
 * to null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestSponsoredProductCards(
    @JsonField(name = ["title"])
    var title: String? = "",
    @JsonField(name = ["explanation"])
    var explanation: String? = "",
    @JsonField(name = ["separator_title"])
    var separatorTitle: String? = "",
    @JsonField(name = ["items"])
    var items: List<RestProductBox>? = listOf()
) : RootObject()
