package app.zenvatix.mvi

/** Shows the current screen state again, as after the screen is restored. */
object Load : ZenvaTixAction
