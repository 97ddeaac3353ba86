package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.domain.entities.cart.CartPackageCompletedProgressBar
import vallarel.sdk.domain.entities.cart.CartPackageInProgressProgressBar
import vallarel.sdk.domain.entities.cart.CartPackageProgressBarCheckpoint
import vallarel.sdk.domain.entities.cart.CartPackageProgressBarDeliveryExplainer
import vallarel.sdk.domain.entities.cart.CartPackageProgressBarInfo
import vallarel.sdk.domain.entities.cart.ProgressBarColors
import vallarel.sdk.domain.entities.common.Progress

@JsonObject
class RestCartPackageProgressBarInfo {

    @field:JsonField(name = ["fulfilled"])
    var fulfilled: Boolean? = null

    @field:JsonField(name = ["progress"])
    var progress: Int? = null

    @field:JsonField(name = ["delivery_options_explainer"])
    var deliveryOptionsExplainer: List<RestCartPackageProgressBarDeliveryExplainer?>? = null

    @field:JsonField(name = ["checkpoints"])
    var checkpoints: List<RestCartPackageProgressBarCheckpoint>? = null

    @field:JsonField(name = ["progressbar_foreground_color"])
    var progressBarForegroundColor: RestColor? = null

    @field:JsonField(name = ["progressbar_background_color"])
    var progressBarBackgroundColor: RestColor? = null

    /**
     * Explainers that are null or that map to null are dropped. If none remain, the result is null
     * whatever the other fields hold.
     */
    internal fun toDomain(): CartPackageProgressBarInfo? {
        val safeDeliveryExplainers =
            deliveryOptionsExplainer
                ?.mapNotNull { it?.toDomain() }
                ?.takeIf { it.isNotEmpty() }
                ?: return null

        // Only an explicit true counts as completed. Both false and a missing value take the
        // in-progress path. A completed bar ignores progress, checkpoints and colors.
        return if (fulfilled == true) {
            CartPackageCompletedProgressBar(
                deliveryExplainers = safeDeliveryExplainers,
            )
        } else {
            createInProgressProgressBar(safeDeliveryExplainers)
        }
    }

    private fun createInProgressProgressBar(
        safeDeliveryExplainers: List<CartPackageProgressBarDeliveryExplainer>,
    ): CartPackageInProgressProgressBar? {
        // Returns null when Progress.create gives no value for progress. It also returns null when
        // the checkpoints are missing or all of them map to null.
        val safeProgress = Progress.create(progress) ?: return null
        val safeCheckpoints: List<CartPackageProgressBarCheckpoint> = checkpoints
            ?.mapNotNull { it.toDomain() }
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        return CartPackageInProgressProgressBar(
            progress = safeProgress,
            deliveryExplainers = safeDeliveryExplainers,
            checkpoints = safeCheckpoints,
            colors = createColors(),
        )
    }

    /**
     * Both colors must resolve to a themed hex value. If either one does not, for example when
     * only the foreground is set, this returns null and the bar is still built, just without
     * colors.
     */
    private fun createColors() =
        progressBarForegroundColor
            ?.toThemedHexColor()
            ?.let { foreground ->
                progressBarBackgroundColor
                    ?.toThemedHexColor()
                    ?.let { background ->
                        ProgressBarColors(
                            progressColor = foreground,
                            barColor = background,
                        )
                    }
            }
}
