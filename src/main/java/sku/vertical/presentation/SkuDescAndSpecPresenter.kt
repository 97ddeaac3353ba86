/*
 * Decides whether a SKU screen shows description, specifications or both, and drives the view from
 * that. stateFor derives a ScreenState from the SKU. updateForSku turns that state into a pager
 * position for showScreenState, and updateElevation picks which lift setter to call. Both public
 * methods recompute the state on every call, since the class holds no fields.
 */
package sku.vertical.presentation

import app.bundle.DescriptionStyle
import presenter.BasePresenter
import gr.vallarel.ui.sku.vertical.SkuVerticalScreen
import gr.vallarel.ui.sku.vertical.SpecificationsScreen
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import obralix.ObraLixMode

internal class SkuDescAndSpecPresenter : BasePresenter<SkuDescAndSpecView>() {

    fun updateForSku(abstractSku: AbstractSku, selectedScreen: SkuVerticalScreen?) =
        withView { view ->
            val screenState = abstractSku.stateFor()
            // Position 1 occurs only when both tabs exist and specifications were selected: ALL
            // with SpecificationsScreen gives 1, while ONLY_SPECIFICATIONS gives 0.
            val position = when (screenState) {
                ScreenState.ONLY_DESCRIPTION,
                ScreenState.ONLY_SPECIFICATIONS,
                -> 0
                ScreenState.ALL -> if (selectedScreen == SpecificationsScreen) 1 else 0
            }
            view.showScreenState(screenState, position)
        }

    private fun AbstractSku.stateFor(): ScreenState =
        when (this) {
            // A non-Sku always gets description only; ALL needs WITH_SPECIFICATIONS and a
            // description style other than WITHOUT_DESCRIPTION.
            !is Sku -> ScreenState.ONLY_DESCRIPTION
            else -> when {
                specificationsState == ObraLixMode.WITH_SPECIFICATIONS && descriptionState != DescriptionStyle.WITHOUT_DESCRIPTION ->
                    ScreenState.ALL
                specificationsState == ObraLixMode.WITH_SPECIFICATIONS -> ScreenState.ONLY_SPECIFICATIONS
                else -> ScreenState.ONLY_DESCRIPTION
            }
        }

    fun updateElevation(abstractSku: AbstractSku, isLifted: Boolean) {
        when (abstractSku.stateFor()) {
            SkuDescAndSpecPresenter.ScreenState.ALL -> requireView().setAllLifted(isLifted)
            else -> requireView().setDescriptionLifted(isLifted)
        }
    }

    enum class ScreenState {
        ONLY_DESCRIPTION,
        ONLY_SPECIFICATIONS,
        ALL,
    }
}
