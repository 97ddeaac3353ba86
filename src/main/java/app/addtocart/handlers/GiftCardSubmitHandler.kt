/*
 * Submits gift card assortments for adding to cart after validating them. Validation is supplied
 * by the caller. Errors are handed back through onValidationErrors, and only a clean result is
 * dispatched to the add-to-cart proxy.
 */
package app.addtocart.handlers

import addtocart2.AddToCartProxy
import app.input.ProductType
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.GiftCardValidated
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup

class GiftCardSubmitHandler(
    private val addToCartProxy: AddToCartProxy,
) {
    fun submitGiftCards(
        source: AddToCartSource,
        assortmentsGroup: AssortmentsGroup,
        assortments: List<Assortment>,
        validateGiftCardAssortments: (List<Assortment>) -> List<Pair<String, String>>,
        onValidationErrors: (List<Pair<String, String>>) -> Unit,
    ) {
        // Groups of any type other than GIFT_CARDS are ignored, and the validator is never called
        // for them.
        when (assortmentsGroup.type) {
            ProductType.GIFT_CARDS -> {
                val assortmentsWithErrors: List<Pair<String, String>> =
                    validateGiftCardAssortments(assortments)

                // A non-empty list means at least one error. No action is dispatched then, so the
                // caller must surface the errors.
                if (assortmentsWithErrors.isNotEmpty()) {
                    onValidationErrors(assortmentsWithErrors)
                } else {
                    addToCartProxy.handleAction(
                        source,
                        GiftCardValidated(
                            source,
                            assortments,
                        )
                    )
                }
            }
            else -> {}
        }
    }
}
