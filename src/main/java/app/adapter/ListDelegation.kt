package app.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import paging.PagedAdapter

fun <T : Any> PagedAdapter<T>.toDelegationList(
    initialList: List<T> = emptyList()
): ListDelegationAdapter<List<T>> {
    return createDelegationList(getDelegateManager(), initialList)
}

/**
 * @param delegatesManager The delegate collection used by the created adapter.
 * @param initialList The initial list.
 */
fun <T> createDelegationList(
    delegatesManager: AdapterDelegatesManager<List<T>>,
    initialList: List<T>
): ListDelegationAdapter<List<T>> {
    // The list is created with the delegates first, then filled with the initial items.
    val items = ListDelegationAdapter(delegatesManager)
    items.setItems(initialList)
    return items
}
