/*
 * Contract for parcelable animations that have a required primary colour, optional secondary and
 * shadow colours, and a duration-based spec.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedHexColor

interface Animation: Parcelable {
    val primaryColor: ThemedHexColor
    val secondaryColor: ThemedHexColor?
    val shadowColor: ThemedHexColor?
    val spec: DurationBasedAnimationSpec
}
