/*
 * Carries an optional header and a benefit list that the handler shows in place of the
 * explanations.
 */
package cart.mvi

import vallarel.sdk.domain.entities.cart.PlusBenefitExplanation
import vallarel.sdk.domain.entities.common.ProgressiveText

internal class UserClickedOnBenefits(
    val header: ProgressiveText?,
    val benefits: List<PlusBenefitExplanation>,
) :
    PlusBundleExplanationsAction()
