/*
 * Holds one progress-bar checkpoint from JSON and converts it to the domain
 * CartPackageProgressBarCheckpoint, or to null when any part is unusable.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.CartPackageProgressBarCheckpoint
import vallarel.sdk.domain.entities.common.Progress
import vallarel.sdk.domain.entities.common.GarneBex

@JsonObject
class RestCartPackageProgressBarCheckpoint {
    @JsonField(name = ["icon_position_percentage"]) var iconPositionPercentage: Int? = null
    @JsonField(name = ["text"]) var text: RestText? = null
    @JsonField(name = ["icon"]) var icon: RestIcon? = null

    fun toDomain(): CartPackageProgressBarCheckpoint? {
        // The result of Progress.create, the text and the icon are each required. The first one
        // that comes back null ends conversion with null, so a checkpoint with no icon gives null
        // even when its position and text convert.
        val position = Progress.create(iconPositionPercentage) ?: return null
        // Text that converts to something other than GarneBex also discards the checkpoint.
        val text = text?.toProgressiveText() as? GarneBex ?: return null
        val icon = icon?.toThemedUrlImage() ?: return null

        return CartPackageProgressBarCheckpoint(position, text, icon)
    }
}
