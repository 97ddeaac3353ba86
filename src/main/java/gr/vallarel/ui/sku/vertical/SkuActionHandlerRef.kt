/*
 * Binds the presenter's handleAction as an (Action) -> Unit callback for actions.
 */
package gr.vallarel.ui.sku.vertical

import sku.vertical.presentation.SkuVerticalFragmentPresenter
import vallarel.sdk.action.Action

class SkuActionHandlerRef(private val receiver: SkuVerticalFragmentPresenter) : (Action) -> Unit by receiver::handleAction
