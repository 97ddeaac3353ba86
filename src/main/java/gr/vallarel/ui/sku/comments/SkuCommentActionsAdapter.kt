/*
 * Presenter with no members of its own, bound to a SkuAction data view.
 */
package gr.vallarel.ui.sku.comments

import app.screen.base.DataView
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import presenter.BasePresenter

class SkuCommentActionsAdapter : BasePresenter<DataView<SkuAction>>()
