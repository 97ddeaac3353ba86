package y40

import app.screen.base.PagedDataView
import presenter.BasePresenter

/**
 * The presenter of a category's children: the list comes from the fragment's arguments, so it has
 * nothing to load.
 */
class HelpDeskSubcategoryPresenter : BasePresenter<PagedDataView<*>>()
