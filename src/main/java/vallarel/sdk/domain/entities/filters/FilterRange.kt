/*
 * Models a selected numeric range for a filter: either a price range measured against an initial
 * range, or a custom range where -1.0 marks a missing bound. Both variants derive state from
 * hasMin and hasMax, reset to an unbounded selection, and parcel two values read back in the same
 * order. Price is built from a filters snapshot and Custom from an applied filter.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import rangestate.FilterRangeState

sealed class FilterRange : Parcelable {

    abstract val state: FilterRangeState
    abstract val isBounded: Boolean
    abstract fun reset(): FilterRange
    abstract val isActive: Boolean

    data class Price(
        val initialPrice: PriceRange,
        val selectedPrice: PriceRange = initialPrice
    ) : FilterRange() {
        override val state: FilterRangeState
            get() = when {
                hasMin && hasMax -> FilterRangeState.Complete
                hasMin -> FilterRangeState.MinOnly
                hasMax -> FilterRangeState.MaxOnly
                else -> FilterRangeState.Empty
            }
        override val isBounded: Boolean get() = hasMin || hasMax
        /**
         * Setting selectedPrice back to initialPrice makes hasMin and hasMax false, so the reset
         * range reports Empty.
         */
        override fun reset(): FilterRange = Price(
            initialPrice = initialPrice,
            selectedPrice = initialPrice
        )
        /**
         * A body property rather than a constructor parameter, so the data class equals, hashCode
         * and copy ignore it.
         */
        override val isActive: Boolean = true

        /**
         * A bound counts only when it is narrower than the initial range: initial 10..100 with
         * selected 20..100 gives hasMin true and hasMax false, so state is MinOnly and isBounded
         * is true.
         */
        val hasMin: Boolean get() = selectedPrice.min > initialPrice.min
        val hasMax: Boolean get() = selectedPrice.max < initialPrice.max

        companion object {
            fun fromSnapshot(
                initialPrice: PriceRange,
                filtersSnapshot: FiltersSnapshot
            ): FilterRange? {
                // Example: initial 0..100 with snapshot priceMin -1.0 and priceMax 50.0 calls
                // PriceRange.create(0.0, 50.0); a non-null result becomes selectedPrice, and a
                // null result makes this function return null.
                PriceRange.create(
                    // A negative value means no price has been applied yet.
                    if (filtersSnapshot.priceMin >= 0.0) filtersSnapshot.priceMin else initialPrice.min,
                    // A negative value means no price has been applied yet.
                    if (filtersSnapshot.priceMax >= 0.0) filtersSnapshot.priceMax else initialPrice.max
                )?.let { priceRange ->
                    return Price(
                        initialPrice = initialPrice,
                        selectedPrice = priceRange
                    )
                } ?: return null
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
                override fun createFromParcel(parcel: Parcel): Price {
                    // The first read becomes initialPrice and the second selectedPrice, matching
                    // the order in writeToParcel.
                    return Price(
                        PriceRange.CREATOR.createFromParcel(parcel),
                        PriceRange.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            initialPrice.writeToParcel(out, flags)
            selectedPrice.writeToParcel(out, flags)
        }
    }

    data class Custom(
        val minValue: Double = -1.0,
        val maxValue: Double = -1.0
    ) : FilterRange() {
        override val state: FilterRangeState
            get() = when {
                hasMin && hasMax -> FilterRangeState.Complete
                hasMin -> FilterRangeState.MinOnly
                hasMax -> FilterRangeState.MaxOnly
                else -> FilterRangeState.Empty
            }
        override val isBounded: Boolean get() = hasMin || hasMax
        override fun reset(): FilterRange = Custom()
        override val isActive: Boolean = true

        /**
         * Only the exact value -1.0 maps to null; any other value, e.g. 5.0, is returned as is.
         */
        val minValueOrNull: Double? get() = minValue.takeUnless { it == -1.0 }
        val maxValueOrNull: Double? get() = maxValue.takeUnless { it == -1.0 }

        /**
         * Any negative value counts as absent here, so Custom() with both bounds at -1.0 has state
         * Empty.
         */
        val hasMin get() = minValue >= 0.0
        val hasMax get() = maxValue >= 0.0

        companion object {
            /**
             * A null filter yields Custom(-1.0, -1.0), equal to what reset() returns.
             */
            fun fromAppliedFilter(
                filter: AppliedFilter?
            ): FilterRange {
                // A missing bound is stored as -1.0.
                return Custom(
                    minValue = filter?.minValue ?: -1.0,
                    maxValue = filter?.maxValue ?: -1.0
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Custom> = object : Parcelable.Creator<Custom> {
                override fun createFromParcel(parcel: Parcel) =
                    Custom(parcel.readDouble(), parcel.readDouble())

                override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Both doubles are always written, with the -1.0 sentinel passed as an ordinary value
         * instead of behind a presence flag.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeDouble(minValue)
            out.writeDouble(maxValue)
        }
    }
}
