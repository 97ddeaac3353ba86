/*
 * Extends a wrapped cart-line extractor with one row value per assortment on the line, chosen by
 * the assortment's type and the product group's type. Free-text values and non-contact-lens option
 * values carry an encoded key so a later edit can find the assortment again. Contact-lens options,
 * input values and gift-card inputs become fixed rows without a key. Assortments that match no
 * branch produce null and are dropped by mapNotNull.
 */
package app.cart.values

import app.input.ProductType
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.ConcatenatedCartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.FixedCartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.FixedGiftCardCartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.ModifiableCartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.PromptableCartLineItemValue
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.assortment.FreeTextAssortment
import vallarel.sdk.domain.entities.assortment.InputAssortment
import vallarel.sdk.domain.entities.assortment.OptionsAssortment
import vallarel.sdk.domain.entities.cart.CartLineItem

class AssortmentValueExtractor(decorated: CartLineItemValueExtractor<CartLineItem>) :
    DecoratingCartLineItemExtractor<CartLineItem>(decorated) {

    companion object {
        /**
         * Prefixes the key, so a key color becomes assortment:color; decodeKey removes every
         * occurrence of the prefix, turning assortment:color back into color.
         */
        fun encodeKey(assortment: Assortment) = "assortment:${assortment.key}"
        fun decodeKey(value: String) = value.replace("assortment:", "")
    }

    override fun extraValues(input: CartLineItem): List<CartLineItemValue> {
        return input.getAssortments().mapNotNull { assortment ->
            val cartGiftCardType = input.assortmentsGroup?.type == ProductType.GIFT_CARDS
            when {
                assortment is FreeTextAssortment && !cartGiftCardType -> {
                    val key = encodeKey(assortment)
                    when {
                        // An empty value yields a row built from the prompt text; a filled one
                        // yields a title-and-value row; both are keyed for later edits.
                        assortment.value.isEmpty() -> PromptableCartLineItemValue(
                            input.id,
                            assortment.prompt,
                            key
                        )
                        else                       -> ConcatenatedCartLineItemValue(
                            input.id,
                            assortment.title,
                            assortment.value,
                            key
                        )
                    }
                }
                assortment is OptionsAssortment -> {
                    // Contact-lens options are shown as a fixed title and value with no key; all
                    // other options stay modifiable.
                    when {
                        (input.assortmentsGroup?.type == ProductType.CONTACT_LENSES) ->
                            FixedCartLineItemValue(input.id, assortment.title, assortment.value)
                        else -> {
                            val key = encodeKey(assortment)
                            // A blank value, including one of whitespace only, falls back to the
                            // placeholder, so an unset option still shows text.
                            val valueFallback =
                                if (assortment.value.isNotBlank()) assortment.value
                                else assortment.displayPlaceholder

                            ModifiableCartLineItemValue(
                                input.id,
                                assortment.title,
                                valueFallback,
                                key
                            )
                        }
                    }
                }
                assortment is InputAssortment -> {
                    when {
                        // Gift-card inputs are labelled with the assortment's abbreviation instead
                        // of its title.
                        cartGiftCardType -> FixedGiftCardCartLineItemValue(
                            input.id,
                            assortment.abbreviation,
                            assortment.value
                        )
                        else             -> FixedCartLineItemValue(
                            input.id,
                            assortment.title,
                            assortment.value
                        )
                    }
                }

                else -> null
            }
        }
    }
}
