package app.home.sections

/**
 * A price that carries the value it had before a discount.
 */
interface PriceInfo {

    val value: Double

    val formattedValue: String?

    val initialValue: Double

    val formattedInitialValue: String?
}
