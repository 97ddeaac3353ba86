package categorynavigation.mvi

import app.api.ApiException
import app.categorynavigation.ui.CategoryNavigationItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl

/** The modal opened on [url]: its category tree is loaded. */
data class ModalLoaded(val url: WebUrl) : NavigationAction()

/** A node of the tree was tapped. */
data class CategoryClicked(val node: CategoryNavigationItem) : NavigationAction()

/** A "see all" button asked for [type]. */
data class CategoriesRequested(val type: Action) : NavigationAction()

/** The modal hands [action] to its parent and closes. */
data class ActionSelected(val action: Action) : NavigationEffect()

/** Loading the tree failed; the host shows [handler]. */
data class ActivityHandlerEffect(val handler: ApiException) : NavigationEffect()
