package gr.vallarel.ui.sku.vertical

import presenter.BasePresenter

/**
 * Holds no logic; it exists only to satisfy the presenter type that PresentedBottomSheet requires.
 */
class SkuActionsPresenter : BasePresenter<Any>() {
}
