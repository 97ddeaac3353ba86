package presenters

import app.screen.base.DataView
import presenter.BasePresenter

/**
 * Presenter of the logged-out cart screen: the screen only starts login, so it holds no state of
 * its own.
 */
class CartLoggedOutPresenter : BasePresenter<DataView<Any>>()
