package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.AsyncAction

internal object AsyncActionMapper : ActionMapper {
    // Null when the request is absent or cannot be converted.
    override fun map(restModel: RestAction): AsyncAction? =
        restModel.extras?.request?.request?.let(::AsyncAction)
}
