/*
 * States of list creation: idle, loading, success, an error with its message, and whether saving
 * is enabled.
 */
package app.flags2

sealed class CreateListState {
    data object Loading : CreateListState()
    data object Init : CreateListState()
    data class CreationError(val message: String) : CreateListState()
    data object CreationSuccess : CreateListState()
    data object SaveButtonDeActivated : CreateListState()
    data object SaveButtonActivated : CreateListState()
}
