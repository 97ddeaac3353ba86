package app.product.reseller

import app.api.ApiException

/** Loading the reseller failed with [error]. */
data class ActionEffect(val error: ApiException) : OfficialResellerEvent
