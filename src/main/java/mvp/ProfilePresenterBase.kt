package mvp

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * The presenter of a screen on app.screen.base.BasePresenterActivity, whose base is mosby's MvpActivity: the
 * activity creates it and attaches its view to it.
 */
interface ProfilePresenterBase<V : MvpView> : MvpPresenter<V>
