package vallarel.sdk.domain.entities.section

import app.home.sections.ValueFilterMode
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * The price of a section item: a value, its currency text and how the value was worked out.
 */
abstract class Price : RootObject {

    abstract val value: Double

    abstract val formattedValue: String?

    abstract val valueType: ValueFilterMode

    companion object factory {

        /**
         * Null when [value] is null. An [initialValue] that differs from [value] gives a
         * [DiscountedPrice], otherwise a [RegularPrice].
         */
        fun createPrice(
            value: Double?,
            initialValue: Double? = null,
            formattedValue: NonBlankString? = null,
            formattedInitialValue: NonBlankString? = null,
            valueType: ValueFilterMode = ValueFilterMode.MINIMUM_VALUE,
        ): Price? {
            if (value == null) return null
            return if (initialValue != null && initialValue != value) {
                DiscountedPrice(value, initialValue, formattedValue?.value, formattedInitialValue?.value, valueType)
            } else {
                RegularPrice(value, formattedValue?.value, valueType)
            }
        }
    }
}
