package cart.mvi

import vallarel.sdk.domain.entities.cart.PlusBenefitExplanation
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Plus benefits are currently displayed.
 *
 * @param header Optional header shown above the benefits.
 * @param benefits Plus benefit explanations to display.
 */
data class ShowingPlusBenefits(
    val header: ProgressiveText?,
    val benefits: List<PlusBenefitExplanation>
) : PlusBundleExplanationsScreenState()
