/*
 * Holds a buyable item's display options as nullable fields filled from JSON through the
 * LoganSquare annotations, and turns them into a BuyableItemConfiguration domain entity. Each
 * Boolean that is absent or null becomes false, the card size string is mapped to a CardSize, and
 * replace text goes through orNullIfBlank. The JSON keys live in the private companion object, and
 * the hand-written mapper repeats the same literal strings, so a key changed in one place must be
 * changed in the other.
 */
package vallarel.sdk.data.rest.model

import app.sections2.CardSize
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.section.item.BuyableItemConfiguration

/**
 * Card size matching is exact and case-sensitive, so "Large" or "LARGE" gives MEDIUM.
 */
private const val LARGE = "large"
private const val SMALL = "small"

@JsonObject
class RestBuyableItemConfiguration(
    @JsonField(name = [KEY_CHECKBOX]) var checkboxEnabled: Boolean? = null,
    @JsonField(name = [KEY_QUANTITY_PICKER]) var quantityPickerEnabled: Boolean? = null,
    @JsonField(name = [KEY_ADD_TO_CART]) var addToCartEnabled: Boolean? = null,
    @JsonField(name = [KEY_BORDER]) var bordersEnable: Boolean? = null,
    @JsonField(name = [KEY_SHOW_REPLACE]) var showReplace: Boolean? = null,
    @JsonField(name = [KEY_REPLACE_TEXT]) var replaceText: String? = null,
    @JsonField(name = [KEY_CARD_SIZE]) var cardSize: String? = null,
    @JsonField(name = [KEY_CHECKBOX_ACTIVE]) var checkboxActive: Boolean? = null,
    @JsonField(name = [KEY_IMAGE_ACTIVE]) var imageActive: Boolean? = null,
) : RootObject() {

    /**
     * The nullable wire fields are collapsed to the entity's non-null values here, so the entity
     * cannot tell a missing flag from an explicit false.
     */
    fun toBuyableItemConfiguration(): BuyableItemConfiguration =
        BuyableItemConfiguration(
            isCheckboxEnable = checkboxEnabled ?: false,
            isQuantityPickerEnabled = quantityPickerEnabled ?: false,
            isAddToCartEnabled = addToCartEnabled ?: false,
            isBordersEnable = bordersEnable ?: false,
            isShowReplace = showReplace ?: false,
            // Missing or unrecognised sizes fall back to medium.
            cardSize = when (cardSize) {
                SMALL -> CardSize.SMALL
                LARGE -> CardSize.LARGE
                else -> CardSize.MEDIUM
            },
            replaceText = replaceText?.orNullIfBlank(),
            isImageActive = imageActive ?: false,
            isCheckmarkActive = checkboxActive ?: false
        )

    /**
     * These constants are read only by the annotations. Parsing and writing use the literal copies
     * in the mapper.
     */
    private companion object {
        const val KEY_ADD_TO_CART = "add_to_cart_enabled"
        const val KEY_BORDER = "border_enabled"
        const val KEY_CARD_SIZE = "card_size"
        const val KEY_CHECKBOX = "checkbox_enabled"
        const val KEY_CHECKBOX_ACTIVE = "checkbox_active"
        // The JSON key image_opaque fills imageActive, and checkbox_active ends up as
        // isCheckmarkActive on the entity.
        const val KEY_IMAGE_ACTIVE = "image_opaque"
        const val KEY_QUANTITY_PICKER = "quantity_picker_enabled"
        const val KEY_REPLACE_TEXT = "replace_text"
        const val KEY_SHOW_REPLACE = "show_replace"
    }
}
