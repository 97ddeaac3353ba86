package app.adapter

import nl.c_2
import nl.d_2
import paging.PagedAdapter

fun <T> PagedAdapter<T>.toDelegationList(
    initialList: List<T> = emptyList()
): d_2<List<T>> {
    return createDelegationList(delegateManager, initialList)
}

/**
 * @param delegatesManager The delegate collection used by the created adapter.
 * @param initialList The initial list.
 */
fun <T> createDelegationList(
    delegatesManager: c_2<List<T>>,
    initialList: List<T>
): d_2<List<T>> {
    // The list is created with the delegates first, then filled with the initial items.
    val items = d_2(delegatesManager)
    items.g(initialList)
    return items
}
