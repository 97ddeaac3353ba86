package app.zenvatix.mvi

/** One-off outcomes of the staging-server picker. */
interface ZenvaTixEffect
