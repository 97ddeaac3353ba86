package app.contextmenu

/**
 * Closes this [ContextMenuState].
 */
internal fun ContextMenuState.close() {
    // Setting Closed when already closed is equal to the current status and causes no
    // recomposition.
    this.status = ContextMenuState.Status.Closed
}
