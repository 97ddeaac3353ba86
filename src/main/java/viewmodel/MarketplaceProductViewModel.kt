package viewmodel

import mvp.MvpView
import mvp.Presenter
import mvp.ProfilePresenterBase

/**
 * The presenter of screens that keep no presenter logic of their own (product cards, BLP settings,
 * media browser, review steps, the in-app browser, ...): it only holds the view while it is
 * attached, for the mosby activity bases as well as the MVP fragments.
 */
class MarketplaceProductViewModel : Presenter<MvpView>(), ProfilePresenterBase<MvpView> {

    override fun attachView(view: MvpView) = attach(view)

    @Deprecated("Deprecated in mosby")
    override fun detachView(retainInstance: Boolean) = detach()

    override fun detachView() = detach()

    override fun destroy() = Unit
}
