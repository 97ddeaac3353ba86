package app.deeplink.mappers

import vallarel.sdk.action.LockerSuccess
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Mapper that can map a [RestAction] to [LockerSuccess].
 */
object LockerSuccessMapper : ActionMapper {
    /**
     * Carries no data; the request content is ignored.
     */
    override fun map(restModel: RestAction): LockerSuccess = LockerSuccess
}
