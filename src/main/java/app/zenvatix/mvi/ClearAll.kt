package app.zenvatix.mvi

/** Deselects the stored staging server, if there is one. */
object ClearAll : ZenvaTixAction
