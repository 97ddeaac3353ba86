/*
 * Gives the view model a new ShopActionHandler around the injected ResellerApi each time
 * createActionsHandler is called.
 */
package app.shop2

import api.ResellerApi
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

class ShopActionHandlerFactory constructor(private val shopDataSource: ResellerApi) :
    ActionsHandlerViewModel<ShopAction, ShopState, ShopEffect>() {
    override fun createActionsHandler(): ActionsHandler<ShopAction, ShopState, ShopEffect> =
        ShopActionHandler(shopDataSource)
}
