/*
 * Builds a ShowGaldeDor holding the GoToSections actions found in extras.actions, along with
 * title, starting tab, content height and navigation mode. Missing extras or a missing actions
 * list give null; all other fields have defaults.
 */
package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import app.navigation2.NavigationMode
import vallarel.sdk.action.ContentType
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToSections

internal object ShowSectionsMapper : ActionMapper {
    override fun map(restModel: RestAction): ShowGaldeDor? {
        val actions = restModel.extras?.actions ?: return null

        // Each nested action goes through toAction; anything null or not a GoToSections is
        // dropped, so the list can end up empty without failing the mapping.
        val sectionActions = actions.mapNotNull { action ->
            action?.toAction() as? GoToSections
        }

        // navigationType "stack" is checked first and wins over layoutType "tabs"; otherwise DEFAULT.
        val navigationMode = when {
            restModel.extras?.navigationType == "stack" -> NavigationMode.STACK
            restModel.extras?.layoutType == "tabs" -> NavigationMode.TABS
            else -> NavigationMode.DEFAULT
        }

        // selectedTab falls back to 0 when defaultIndex is absent, and a blank title becomes null.
        return ShowGaldeDor(
            title = restModel.title?.orNullIfBlank(),
            actionList = sectionActions,
            selectedTab = restModel.extras?.defaultIndex ?: 0,
            contentSizeType = if (restModel.extras?.modalHeight == "max_height") {
                ContentType.MAX_HEIGHT
            } else {
                ContentType.WRAP_CONTENT
            },
            type = navigationMode,
        )
    }
}
