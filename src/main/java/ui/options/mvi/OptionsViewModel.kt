/*
 * Supplies the options screen's actions handler, built on OptionActionGateway, to the shared MVI
 * view model.
 */
package ui.options.mvi

import api.OptionActionGateway
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

class OptionsViewModel(
    private val optionDataSource: OptionActionGateway,
) : ActionsHandlerViewModel<OptionsAction, OptionsState, OptionsEffect>() {

    override fun createActionsHandler():
        ActionsHandler<OptionsAction, OptionsState, OptionsEffect> =
        OptionsActionsHandler(optionDataSource)
}
