package app.deeplink.mappers

import vallarel.sdk.action.OpenLocker
import vallarel.sdk.data.rest.model.actions.RestAction

internal object OpenLockerMapper : ActionMapper {
    // Null when the payload has no locker order or it does not convert.
    override fun map(restModel: RestAction): OpenLocker? =
        restModel.extras?.lockerOrder?.toPickupOrder()?.let(::OpenLocker)
}
