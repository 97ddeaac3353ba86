/*
 * Plus-bundle explanations screen state holding the modal's texts, image, subscriptions and promo
 * parameters. Equality and hash look only at the first subscription marked selected, so states
 * that differ in every other field still compare equal.
 */
package cart.mvi

import vallarel.sdk.domain.entities.cart.PlusSubscription
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.sku.shippinginfo.PlusBundlePromoParams

data class ShowingPlusExplanations(
    val title: ProgressiveText,
    val image: ThemedUrlImage,
    val descriptionBody: ProgressiveText,
    val subscriptions: List<PlusSubscription>,
    val terms: ProgressiveText?,
    val additionalDescriptionCTA: ProgressiveText?,
    val subscriptionsTitle: ProgressiveText?,
    val promoParams: PlusBundlePromoParams?,
    val modalFooter: ProgressiveText?
) : PlusBundleExplanationsScreenState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowingPlusExplanations) return false

        val selectedThis = subscriptions.firstOrNull { it.selected }
        val selectedOther = other.subscriptions.firstOrNull { it.selected }

        // When neither list has a selected subscription, both values are null and the states
        // compare equal.
        if (selectedThis != selectedOther) return false

        return true
    }

    override fun hashCode(): Int {
        val selectedSubscription = subscriptions.firstOrNull { it.selected}
        // With no selection, null.hashCode() returns 0, which keeps the hash consistent with
        // equals for such states.
        return selectedSubscription.hashCode()
    }
}
