/*
 * Unit price with a non-blank label, a price and a display precision.
 */
package vallarel.sdk.domain.entities.category

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.section.Price

@Parcelize
data class RegularUnitPrice(
    val label: NonBlankString,
    val value: Price,
    val precision: Int
) : UnitPrice() {

    /**
     * Returns the label unchanged under a fixed JVM getter name.
     */
    @get:JvmName("getDisplayLabel")
    val displayLabel: NonBlankString
        get() = label

}
