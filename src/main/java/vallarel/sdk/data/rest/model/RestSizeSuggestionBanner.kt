/*
 * Holds the JSON shape of a size suggestion banner, filled in by its LoganSquare mapper. It
 * converts that shape into the SizeSuggestionBanner domain entity.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.SizeSuggestionBanner

/**
 * Default representation of an [RestSizeSuggestionBanner] REST resource response.
 */
@JsonObject
class RestSizeSuggestionBanner : RootObject() {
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
     * Creates a [SizeSuggestionBanner] entity, or null when a required part is missing.
     */
    fun toSizeSuggestionBanner(): SizeSuggestionBanner? {
        // Background, icon, title and subtitle are required: if any of them is missing or fails to
        // convert, the method returns null. Title and subtitle must also convert to GarneBex; for
        // example, a subtitle whose toProgressiveText gives another type yields null. A missing
        // action simply becomes a null action.
        val banner = SizeSuggestionBanner(
            backgroundColor = background?.toThemedHexColor() ?: return null,
            icon = icon?.toThemedUrlImage() ?: return null,
            title = title?.toProgressiveText() as? GarneBex ?: return null,
            subTitle = subtitle?.toProgressiveText() as? GarneBex ?: return null,
            action = action?.toAction()
        )
        return banner
    }
}
