/*
 * Builds a BottomSheet action from the bottom-sheet data in a REST action's extras, returning null
 * when that data is absent or converts to null.
 */
package app.deeplink.mappers

import vallarel.sdk.action.BottomSheet
import vallarel.sdk.data.rest.model.actions.RestAction

internal object BottomSheetMapper : ActionMapper {
    override fun map(restModel: RestAction): BottomSheet? {
        val sectionsBottomSheet = restModel.extras?.bottomSheet?.toSectionsBottomSheet() ?: return null

        return BottomSheet(sectionsBottomSheet)
    }
}
