package app.experiments

import vallarel.sdk.domain.entities.request.ApiDefinedRequest

/**
 * Loads the experiment controls that [request] names.
 */
data class FetchAction(val request: ApiDefinedRequest) : ExperimentsControlAction()
