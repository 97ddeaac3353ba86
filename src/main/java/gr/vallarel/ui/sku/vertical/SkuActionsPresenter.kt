/*
 * Presenter for the SKU actions sheet; it adds nothing to its base presenter.
 */
package gr.vallarel.ui.sku.vertical

import app.screen.base.DataView
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import presenter.BasePresenter

class SkuActionsPresenter : BasePresenter<DataView<SkuAction>>() {
}
