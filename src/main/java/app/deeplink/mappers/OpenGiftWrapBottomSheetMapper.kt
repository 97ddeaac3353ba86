/*
 * Wraps the bottom sheet data converted from the action's gift wrap extras in an
 * OpenGiftWrapBottomSheet, giving null when the extras lack gift wrap info.
 */
package app.deeplink.mappers

import vallarel.sdk.action.OpenGiftWrapBottomSheet
import vallarel.sdk.data.rest.model.actions.RestAction

object OpenGiftWrapBottomSheetMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenGiftWrapBottomSheet? {
        return restModel.extras?.giftWrapInfo
            ?.toBottomSheetData()
            ?.let(::OpenGiftWrapBottomSheet)
    }
}
