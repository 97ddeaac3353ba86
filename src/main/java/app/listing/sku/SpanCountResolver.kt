package app.listing.sku

/**
 * Gives the current number of spans of the grid that shows the listing cells.
 */
fun interface SpanCountResolver {
    fun resolve(): Int
}
