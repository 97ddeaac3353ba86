/*
 * Opens an info bottom sheet built from the bottomSheetInfo held in the action's extras.
 */
package app.deeplink.mappers

import vallarel.sdk.action.OpenInfoBottomSheet
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Mapper that converts a [RestAction] to [OpenInfoBottomSheet].
 */
object OpenInfoBottomSheetMapper : ActionMapper {

    override fun map(restModel: RestAction): OpenInfoBottomSheet? {

        val extras = restModel.extras ?: return null
        val sheet = extras.bottomSheetInfo ?: return null
        val bottomSheet = sheet.toDomain() ?: return null

        return OpenInfoBottomSheet(bottomSheet)
    }
}
