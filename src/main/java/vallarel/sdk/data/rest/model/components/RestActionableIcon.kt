/*
 * Maps the JSON fields icon and action onto a holder that converts itself into a domain
 * ActionableImage.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.ActionableImage

@JsonObject
class RestActionableIcon {
    @JsonField(name = ["icon"])
    var icon: RestIcon? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null

    /**
     * The icon is required. A null icon, or an icon whose conversion gives null, yields null. A
     * missing action only leaves the image without one.
     */
    fun toActionableImage(): ActionableImage? {
        val themedImage = icon?.toThemedUrlImage() ?: return null

        return ActionableImage(
            icon = themedImage,
            action = action?.toAction()
        )
    }
}
