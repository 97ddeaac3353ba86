package sections.modal

import galdedor.LoadAsync as RequestAction
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

data class FromRequest(
    val request: ApiDefinedRequest
) : GaldeDorSource() {
    override fun createAction(): Any {
        // Must be a GaldeDorAction, or toAction fails with a cast error.
        return RequestAction(request)
    }
}
