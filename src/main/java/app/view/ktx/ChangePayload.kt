package app.view.ktx

/**
 * Payload of a changed list item: the whole new list, so a binder can read neighbouring items.
 */
data class ChangePayload<T>(val items: List<T>)
