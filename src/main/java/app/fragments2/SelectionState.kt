package app.fragments2

/**
 * What a single-check dialog starts from: the [items] to choose among, the [selectedItem] checked
 * at first and the [processedItem] the choice is about.
 */
class SelectionState<T, V>(
    val items: List<T>,
    val selectedItem: T?,
    val processedItem: V?,
)
