/*
 * Creates the view model's actions handler from the cart API and two formatters, both built from
 * the currency in the stored application configuration.
 */
package app.constants

import api.CartApi
import api.ConfigurationStore
import app.fragment.CurrencyFormatter
import app.fragment.createWholeFormatter
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import app.constants.RedemptionSideEffect as ActionEffect

internal class LoyaltyRedemptionHandlerFactory(
    private val cartDataSource: CartApi,
    private val applicationConfigurationLocalDataSource: ConfigurationStore
) : ActionsHandlerViewModel<UiEvent, LoyaltyRedemptionState, ActionEffect>() {

    /**
     * Reads the currency each time a handler is created. Money amounts use that currency's
     * formatter, while coins use the whole formatter.
     */
    override fun createActionsHandler(): ActionsHandler<UiEvent, LoyaltyRedemptionState, ActionEffect> =
        applicationConfigurationLocalDataSource.applicationConfiguration.currency.let {
            LoyaltyRedemptionActionsHandler(
                cartDataSource = cartDataSource,
                currencyFormatter = CurrencyFormatter.forCurrency(it),
                coinsFormatter = createWholeFormatter(it)
            )
        }
}
