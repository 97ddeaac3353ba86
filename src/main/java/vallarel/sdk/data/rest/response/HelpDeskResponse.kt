/*
 * Declares the help desk response and converts its parsed title, subtitle and children into the
 * HelpDesk domain object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.HelpDeskSubCategory
import vallarel.sdk.domain.entities.helpdesk.HelpDesk
import vallarel.sdk.domain.entities.helpdesk.HelpDeskCategory

@JsonObject
class HelpDeskResponse : Response() {

    @JsonField
    var title: String? = null

    @JsonField
    var subtitle: String? = null

    @JsonField
    var children: List<HelpDeskSubCategory?>? = null

    /**
     * Null title or subtitle become empty strings, and a null children list becomes an empty list,
     * so HelpDesk never gets nulls. For example, children [a, null], where a converts to a
     * HelpDeskCategory, gives a list of one.
     */
    fun toHelpDesk(): HelpDesk {
        return HelpDesk(
            title.orEmpty(),
            subtitle.orEmpty(),
            // Only the converted children that are help desk categories are kept
            children?.map { it?.toBaseCategory() }?.filterIsInstance<HelpDeskCategory>().orEmpty()
        )
    }
}
