package app.zenvatix.mvi

/** Fetches the staging servers and shows them, the stored one selected. */
object FetchZenvaTix : ZenvaTixAction
