/*
 * Gives the sheet a presenter that adds nothing beyond BasePresenter.
 */
package gr.vallarel.ui.discussions

import app.screen.base.DataView
import presenter.BasePresenter

class ListingDiscussionActionsState : BasePresenter<DataView<*>>()
