/*
 * Holds a suggestion banner as parsed from JSON and turns it into the domain SuggestionBanner.
 * Background, icon, title and subtitle must all convert, while the action may be absent.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.sku.SuggestionBanner

@JsonObject
class RestSuggestionBanner : RootObject() {

    @JsonField(name = ["icon"])
    var icon: RestIcon? = null

    @JsonField(name = ["title"])
    var title: RestText? = null

    @JsonField(name = ["subtitle"])
    var subtitle: RestText? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null

    @JsonField(name = ["background"])
    var background: RestColor? = null

    /**
     * Returns null as soon as one required part is missing or fails to convert; for example, a
     * banner with an icon and both texts but no background stops at the first check.
     */
    fun toSuggestionBanner(): SuggestionBanner? {

        val color: ThemedHexColor = background?.toThemedHexColor()?: return null
        val urlImage: ThemedUrlImage = icon?.toThemedUrlImage()?: return null
        // The text is accepted only when it converts to a GarneBex; any other progressive text
        // returns null.
        val title: GarneBex = title?.toProgressiveText().let { it as? GarneBex?: return null }
        val subtitle: GarneBex = subtitle?.toProgressiveText().let { it as? GarneBex?: return null }
        // A missing action still gives a banner, with a null action.
        val action: Action? = action?.toAction()

        return SuggestionBanner(color, title, urlImage, subtitle, action)
    }
}
