/*
 * The contract the description and specifications presenter drives: a screen state with its
 * starting pager position, plus two elevation setters.
 */
package sku.vertical.presentation

import app.screen.base.DataView
import vallarel.sdk.domain.entities.RootObject

internal interface SkuDescAndSpecView : DataView<RootObject> {
    fun showScreenState(screenState: SkuDescAndSpecPresenter.ScreenState , selectedPagerPosition: Int)
    fun setDescriptionLifted(shouldElevate: Boolean)
    fun setAllLifted(shouldElevate: Boolean)
}
