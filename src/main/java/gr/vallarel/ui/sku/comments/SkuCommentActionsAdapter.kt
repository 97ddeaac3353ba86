package gr.vallarel.ui.sku.comments

import presenter.BasePresenter

/**
 * Only supplies the presenter type the base fragment requires.
 */
class SkuCommentActionsAdapter : BasePresenter<Any>()
