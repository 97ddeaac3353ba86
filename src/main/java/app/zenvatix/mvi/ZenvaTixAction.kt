package app.zenvatix.mvi

/** What the staging-server picker asks its actions handler to do. */
interface ZenvaTixAction
