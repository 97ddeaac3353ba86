package mvp

/**
 * Marker of the views that an MVP [Presenter] drives.
 */
interface MvpView
