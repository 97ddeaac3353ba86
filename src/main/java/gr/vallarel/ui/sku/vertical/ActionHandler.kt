/*
 * Adapts the presenter into an (Action) -> Unit callback that passes each action unchanged to
 * handleAction.
 */
package gr.vallarel.ui.sku.vertical

import sku.vertical.presentation.SkuVerticalFragmentPresenter
import vallarel.sdk.action.Action

internal class ActionHandler(
    private val presenter: SkuVerticalFragmentPresenter,
) : (Action) -> Unit {
    override fun invoke(p1: Action) {
        presenter.handleAction(p1)
    }
}
