package navigation

/**
 * How the search screen opens: [Default] searches, [Browse] browses without a query.
 */
enum class SearchMode {
    Default,
    Browse,
}
