package app.experiments

import app.api.ApiException

/**
 * A fetch of the experiment controls failed.
 */
data class ErrorEffect(val experimentError: ApiException) : ExperimentsControlEffect()
