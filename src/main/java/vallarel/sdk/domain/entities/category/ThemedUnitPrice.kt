/*
 * Unit price carried as a GarneBex, exposing its inner text string as plain text.
 */
package vallarel.sdk.domain.entities.category

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.GarneBex

@Parcelize
data class ThemedUnitPrice(
    val text: GarneBex
) : UnitPrice() {

    val plainText: String
        get() = text.text.value

}
