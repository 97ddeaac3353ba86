package app.zenvatix.mvi

/** No server name contains [query]. */
data class SearchNoResults(val query: String) : ZenvaTixScreenState {
    val searchText: String get() = query
}
