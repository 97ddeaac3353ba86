package app.deeplink.mappers

import tracking.CourierTrackingType as ProductType
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToTracking

internal object GoToTrackingMapper : ActionMapper {
    /**
     * Only SLM and OTHER_COURIER tracking types map to an action; any other type yields null.
     */
    override fun map(restModel: RestAction) = restModel.extras?.courierTracking?.courierTrackingType?.let { trackingType ->
        when (trackingType) {
            // The extras url is asserted non-null here, so a missing url throws instead of
            // returning null.
            ProductType.SLM -> GoToTracking(type = ProductType.SLM, url = restModel.extras?.url!!)
            ProductType.OTHER_COURIER -> GoToTracking(type = ProductType.OTHER_COURIER, url = restModel.extras?.url!!)
            else -> null
        }
    }
}
