package app.config2

import app.api.ApiException

/**
 * A page of orders failed to load; the screen reports [error].
 */
data class ApiErrorSideEffect(val error: ApiException)
