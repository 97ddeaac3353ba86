package mvp

import presenter.BasePresenter

/**
 * Presenter of an [MvpView]: view work runs through [withView], which skips it while no view is
 * attached (see [BasePresenter]).
 */
abstract class Presenter<V : MvpView> : BasePresenter<V>()
