/*
 * The inputs the header handler reacts to: a load carrying screen parameters, three user presses,
 * and a request to re-emit the current state.
 */
package groceries.header.mvi

import dynamicheader.DynamicHeaderParams
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString

sealed interface DynamicHeaderAction {

    @JvmInline
    value class LoadRequested(val params: DynamicHeaderParams) : DynamicHeaderAction

    @JvmInline
    value class SearchPressed(val context: Map<NonBlankString, NonBlankString>) : DynamicHeaderAction


    @JvmInline
    value class DeliveryDetailsPressed(val action: Action) : DynamicHeaderAction

    data object BackPressed : DynamicHeaderAction

    /**
     * Re-emits whatever state is held; does nothing when none is.
     */
    data object RequestCurrentState : DynamicHeaderAction
}
