package gr.vallarel.ui.sku.comments

import presenter.BasePresenter2

/**
 * Only supplies the presenter type the base fragment requires.
 */
class SkuCommentActionsAdapter : BasePresenter2<Any>()
