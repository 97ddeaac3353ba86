/*
 * Declares the screen operations that the add-to-cart size presenter drives: opening the size
 * guide and routes, showing the size picker, buy box info, buy-now button and add-to-cart action,
 * and switching loading and progress indicators, called through runOnView or onceViewAttached as
 * cart detail requests succeed or fail.
 */
package sku.sizes.addtocart2

import app.screen.base.DataView
import catalog.attributes.AgeSizeType
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizePickerTopAction
import vallarel.sdk.router.RouteKey
import sku.sizes.addtocart.uimodel.BuyBoxUiItem
import sku.sizes.addtocart.uimodel.SizesState

/**
 * Entry point to open the add to cart flow.
 *
 * The user may open the bottom sheet from:
 * 1. Add to cart button click
 * 2. Size picker item click
 */
interface SkuSizesAddToCartView : DataView<List<UnitDisplayItem>> {
    fun openSizeGuide(skuId: Long)
    fun openRoute(routeKey: RouteKey)
    fun showSizeContent()
    fun showSizePicker(
        unitDisplayItems: List<UnitDisplayItem>,
        topActions: List<SizePickerTopAction>?,
    )

    fun showAddToCartSource(addToCartSkuSource: AddToCartSource)
    fun showBuyNowButton(buyNowCta: ThemedButton)
    fun showAddToCartAction(addToCartAction: SizesState.AddToCartAction)
    fun showPrompt(promptType: AgeSizeType)
    fun showShopInfo(shopInfoModel: BuyBoxUiItem)
    fun showSizeHint()
    fun showSizesUnavailable()
    /**
     * Receives an empty list when no size is selected; shouldNotify is true only when the sheet
     * was opened from a SizePicker.
     */
    fun showSelectedSizes(
        selectedSizes: List<Size>,
        shouldNotify: Boolean,
    )

    fun refreshView()
    /**
     * The presenter passes items rebuilt from the size chart, with no size marked when the same
     * size is tapped twice.
     */
    fun showSizeList(payload: List<UnitDisplayItem>)
    fun showSizeListOnly()
    fun clearSelection()
    fun hideLoading()
    fun hideProgress()
}
