/*
 * Value holder for a USP row showing text, a sub text line and an icon, with no action. equals and
 * hashCode cover all three fields, so a new field must be added to equals, hashCode and toString.
 */
package usp.item

import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

internal class UspWithSubTextUiItem(
    val text: GarneBex,
    val icon: ThemedUrlImage,
    val subText: GarneBex,
) : UspUiItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UspWithSubTextUiItem) return false

        if (text != other.text) return false
        if (icon != other.icon) return false
        if (subText != other.subText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + subText.hashCode()
        return result
    }

    override fun toString(): String {
        return "USPWithSubTextUiItem(text=$text, icon=$icon, subText=$subText)"
    }
}
