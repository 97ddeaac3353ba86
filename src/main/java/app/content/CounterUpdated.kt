package app.content

/** The comparison counter of the listing is now [counter]. */
data class CounterUpdated(val counter: Int) : SectionsEffect
