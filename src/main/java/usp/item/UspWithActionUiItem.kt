/*
 * Value holder for a USP row with a tappable action, holding text, two themed images and the
 * action. equals and hashCode cover all four fields with the usual 31-multiplier scheme, so rows
 * built from equal parts compare equal and hash alike.
 */
package usp.item

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

internal class UspWithActionUiItem(
    val text: GarneBex,
    val icon: ThemedUrlImage,
    val action: Action,
    val image: ThemedUrlImage,
) : UspUiItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UspWithActionUiItem) return false

        if (text != other.text) return false
        if (icon != other.icon) return false
        if (action != other.action) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "USPWithActionUiItem(text=$text, icon=$icon, action=$action, image=$image)"
    }
}
