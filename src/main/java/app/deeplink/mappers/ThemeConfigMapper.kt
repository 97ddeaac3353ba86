package app.deeplink.mappers

import vallarel.sdk.action.ThemeConfigAction
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Mapper that can map a [RestAction] to [ThemeConfigAction].
 */
object ThemeConfigMapper : ActionMapper {
    /**
     * Carries no data; every input maps here.
     */
    override fun map(restModel: RestAction): ThemeConfigAction = ThemeConfigAction.instance
}
