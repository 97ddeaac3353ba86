package lists

/**
 * Whether a list is missing or holds no items.
 */
fun hasNoItems(list: List<*>?): Boolean = list.isNullOrEmpty()
