/*
 * Maps an action to a tracking route when its extras carry a courier tracking type of SLM or
 * OTHER_COURIER, together with a url.
 */
package app.deeplink.mappers

import tracking.CourierTrackingType as ProductType
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToTracking

internal object GoToTrackingMapper : ActionMapper {
    /**
     * Any other tracking type, or missing courier tracking info, yields null. The matched type is
     * passed on unchanged.
     */
    override fun map(restModel: RestAction) = restModel.extras?.courierTracking?.courierTrackingType?.let { trackingType ->
        when (trackingType) {
            // A missing extras url yields null.
            ProductType.SLM -> restModel.extras?.url?.let { GoToTracking(type = ProductType.SLM, url = it) }
            ProductType.OTHER_COURIER -> restModel.extras?.url?.let { GoToTracking(type = ProductType.OTHER_COURIER, url = it) }
            else -> null
        }
    }
}
