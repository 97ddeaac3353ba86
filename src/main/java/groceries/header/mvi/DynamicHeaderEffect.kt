/*
 * One-off results the handler emits alongside state: running a delivery-details action, going
 * back, or opening search with a category id and the press's key-value context.
 */
package groceries.header.mvi

import gr.vallarel.ui.search.presentation.SearchBarConfig
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString

sealed interface DynamicHeaderEffect {
    @JvmInline
    value class ExecuteAction(val action: Action) : DynamicHeaderEffect
    data object NavigateBack : DynamicHeaderEffect

    data class NavigateToSearch(
        val searchBarConfig: SearchBarConfig,
        val categoryId: Long,
        val context: Map<NonBlankString, NonBlankString>
    ) : DynamicHeaderEffect
}
