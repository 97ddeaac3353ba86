package app.zenvatix.mvi

import app.api.ApiException

/** Fetching the staging servers failed with [error]. */
data class ErrorEffect(val error: ApiException) : ZenvaTixScreenState
