/*
 * Models a price as a sealed type whose create factory picks a discounted or a regular variant
 * from a current value and an initial value.
 */
package vallarel.sdk.domain.entities.home

import pricing.PriceValueType

import vallarel.sdk.domain.entities.RootObject

sealed class Price: RootObject {

    abstract val value: Double

    abstract val valueType: PriceValueType

    companion object {

        fun create(
            value: Double?,
            initialValue: Double? = null,
            valueType: PriceValueType = PriceValueType.MINIMUM_VALUE
        ): Price? {
            // A missing value yields no price at all, whatever initialValue is.
            if (value == null)
                return null

            // The result is discounted only when an initial value exists and differs from value:
            // value 8.0 with initialValue 10.0 gives DiscountedPrice, while initialValue 8.0 or
            // null gives RegularPrice.
            return when (initialValue != null && initialValue != value) {
                true -> DiscountedPrice(
                    value = value,
                    initialValue = initialValue,
                    valueType = valueType
                )
                false -> RegularPrice(
                    value = value,
                    valueType = valueType
                )
            }
        }

        fun createFromFlag(
            value: Double?,
            initialValue: Double?,
            valueTypeFlag: Int?,
        ) = create(
                value,
                initialValue,
                when (valueTypeFlag) {
                    // Any other flag falls back to MINIMUM_VALUE, including null, 0 and 2.
                    1 -> PriceValueType.ONLY_VALUE
                    else -> PriceValueType.MINIMUM_VALUE
                }
            )
    }
}
