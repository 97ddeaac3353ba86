package mvp

/**
 * Marker of the views that an MVP [Presenter] drives; it is also mosby's view, so the screens on
 * mosby's MvpActivity (app.screen.base.BasePresenterActivity) take these views.
 */
interface MvpView : com.hannesdorfmann.mosby3.mvp.MvpView
