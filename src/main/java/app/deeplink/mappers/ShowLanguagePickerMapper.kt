package app.deeplink.mappers

import vallarel.sdk.action.ShowLanguagePickerAction
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Mapper used to map a [RestAction] to a [ShowLanguagePickerAction].
 */
object ShowLanguagePickerMapper : ActionMapper {
    /**
     * Carries no data; every request maps to this single action.
     */
    override fun map(restModel: RestAction): ShowLanguagePickerAction = ShowLanguagePickerAction.instance
}
