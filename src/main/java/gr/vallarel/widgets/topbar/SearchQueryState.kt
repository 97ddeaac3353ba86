/*
 * Holds a mutable search term and a counter that only grows, and clear resets the term but leaves
 * the count unchanged.
 */
package gr.vallarel.widgets.topbar

class SearchQueryState {

    private var searchTerm = ""
    private var count = 0

    fun clear() {
        searchTerm = ""
    }

    fun getCount(): Int {
        return count
    }

    fun getSearchTerm(): String {
        return searchTerm
    }

    fun increment() {
        count++
    }

    fun setSearchTerm(searchTerm: String) {
        this.searchTerm = searchTerm
    }
}
