package viewmodel

import presenter.BasePresenter

/**
 * The presenter of screens that keep no presenter logic of their own (product cards, BLP settings,
 * media browser, review steps, ...): it only holds the view while it is attached.
 */
class MarketplaceProductViewModel : BasePresenter<Any>()
