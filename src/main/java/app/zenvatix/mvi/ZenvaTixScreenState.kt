package app.zenvatix.mvi

/** What the staging-server picker shows: loading, the servers that match the search, or none. */
interface ZenvaTixScreenState
