/*
 * Holds two lists of content sections, a title string and an action, in addition to whatever
 * Response carries. Every field starts as null and stays null when its key is missing from the
 * JSON.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class ResponseSections : Response() {

    @JsonField(name = arrayOf("sections"))
    var sections: List<RestContentSection>? = null
    @JsonField(name = arrayOf("bottom_sections"))
    var bottomSections: List<RestContentSection>? = null
    @JsonField(name = arrayOf("screen_title"))
    var screenTitle: String? = null
    @JsonField(name = arrayOf("after_render_action"))
    var afterRenderAction: RestAction? = null
}
