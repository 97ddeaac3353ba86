package pricing

/** Whether a price is the item's only value or the lowest of several ("from" price). */
enum class PriceValueType {
    ONLY_VALUE,
    MINIMUM_VALUE
}
