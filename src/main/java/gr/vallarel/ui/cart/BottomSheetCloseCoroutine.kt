package gr.vallarel.ui.cart

// Runs when the section bottom sheet reports its closed state.
internal suspend fun BottomSheetCloseCoroutine(isClosed: Boolean, fragment: CartFragment) {
    // An open state, where the flag is false, leaves the screen unchanged.
    if (isClosed) {
        fragment.hideEmptyState()
    }
}
