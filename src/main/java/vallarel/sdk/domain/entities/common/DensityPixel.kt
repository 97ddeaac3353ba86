/*
 * Wraps a finite, non-negative Float, built only through create.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
public value class DensityPixel private constructor(public val value: Float) : Parcelable {

    init {
        require(!value.isNaN() && !value.isInfinite() && value >= 0f) {
            "DensityPixel must be >= 0 and finite"
        }
    }

    public companion object {
        /**
         * Returns null for null, zero or negative input; NaN and infinity pass this check and then
         * make init throw.
         */
        public fun create(value: Float?): DensityPixel? {
            if (value == null || value <= 0) return null
            return DensityPixel(value)
        }
    }
}
