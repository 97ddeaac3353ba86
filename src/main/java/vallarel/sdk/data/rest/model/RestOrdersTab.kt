/*
 * Holds an orders tab read from JSON and converts it to the domain OrdersTab, which needs a title
 * and an action that leads to sections.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.order.OrdersTab
import vallarel.sdk.router.GoToSections
import app.domain.util.orNullIfBlank

@JsonObject
class RestOrdersTab(

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["indication"])
    var indication: RestOrdersTabIndication? = null,

    @JsonField(name = ["action"])
    var action: RestAction? = null

) : RootObject() {

    /**
     * A null action, or one whose toAction result is not a GoToSections, makes the result null.
     * The indication is optional, and the url comes from that GoToSections.
     */
    fun toOrdersTab(): OrdersTab? {
        val title = title.orNullIfBlank()?.let { JustText(it) }
            ?: return null

        // A tab is only built when its action leads to sections.
        val action = action?.toAction() as? GoToSections
            ?: return null

        val indication = indication?.toOrdersTabIndication()
        val url = action.url
        return OrdersTab(
            title = title,
            indication = indication,
            url = url
        )
    }
}
