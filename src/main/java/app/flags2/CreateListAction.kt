/*
 * Actions of the create-list screen: editing the list name, or submitting a new list.
 */
package app.flags2

sealed class CreateListAction {
    data class WriteListName(val listName: String) : CreateListAction()
    data class CreateList(
        val name: String,
        val isPublic: Boolean,
        val favoriteIds: List<String>
    ) : CreateListAction()
}
