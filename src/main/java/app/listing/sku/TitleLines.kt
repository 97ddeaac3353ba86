package app.listing.sku

/**
 * How many lines a listing cell's title takes: exactly [value] lines when [isFixed], at most [value] otherwise.
 */
data class TitleLines(val value: Int, val isFixed: Boolean)
