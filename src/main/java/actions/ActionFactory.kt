package actions

import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Finishes the domain action that a mapper built from a [RestAction]: the action named in the
 * payload's `next` extra becomes its parent, the action to run after it. No mapped action, no
 * action.
 */
object ActionFactory {
    fun create(restAction: RestAction, mapped: Action?): Action? {
        val action = mapped ?: return null
        restAction.extras?.next?.toAction()?.let { action.parent = it }
        return action
    }
}
