/*
 * Carries the modal data that the handler flattens into the first explanations state.
 */
package cart.mvi

import vallarel.sdk.domain.entities.cart.PlusExplanationsModal

internal class PlusExplanationsModalOpened(val modal: PlusExplanationsModal) : PlusBundleExplanationsAction()
