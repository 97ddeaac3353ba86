/*
 * A validated slider setup: a start value, a positive step and a closed float range containing the
 * start. The private constructor enforces these rules by throwing, while the public create
 * function checks the same rules and returns null instead. Parceling goes through the companion
 * Parceler, which stores four floats.
 */
package vallarel.sdk.domain.entities.loyalty

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class Slider private constructor (
    val start: Float,
    val step: Float,
    val range: ClosedFloatingPointRange<Float>,
): Parcelable {

    /**
     * Every failing require throws IllegalArgumentException. This is the path taken when bad data
     * arrives through create(parcel), which calls the constructor directly.
     */
    init {
        require(range.contains(start)) { "Start value should be within the range" }
        require(step > 0.0F) { "Step value should be above zero" }
        require(range.start <= range.endInclusive) { "Range should be valid" }
    }

    companion object : Parceler<Slider> {
        // Returns null when the given values cannot form a valid slider
        fun create(
            start: Float?,
            step: Float?,
            range: ClosedFloatingPointRange<Float>?
        ) = if (start == null || step == null || !(step > 0.0F) || range == null || !(range.start <= range.endInclusive) || !range.contains(start)) {
            // For example, create(12f, 0.5f, 0f..10f) gives null because 12 lies outside the
            // range, while create(5f, 0.5f, 0f..10f) builds a slider. A NaN step also gives null,
            // since NaN > 0 is false.
            null
        } else {
            Slider(
                start = start,
                step = step,
                range = range
            )
        }

        override fun create(parcel: Parcel): Slider {
            // The reads follow the write order: start, step, then the range bounds, lower first.
            return Slider(parcel.readFloat(), parcel.readFloat(), parcel.readFloat()..parcel.readFloat())
        }

        // The range is written as its two bounds
        override fun Slider.write(parcel: Parcel, flags: Int) {
            parcel.writeFloat(start)
            parcel.writeFloat(step)
            parcel.writeFloat(range.start)
            parcel.writeFloat(range.endInclusive)
        }
    }
}
