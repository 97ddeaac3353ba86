/*
 * Forwards each action to the given presenter's handleAction through class delegation.
 */
package gr.vallarel.ui.sku.vertical

import sku.vertical.presentation.SkuVerticalFragmentPresenter
import vallarel.sdk.action.Action

class SkuActionHandlerRefB(
  private val receiver: SkuVerticalFragmentPresenter
) : (Action) -> Unit by receiver::handleAction
