package app.zenvatix.mvi

/** The stored server changed: it takes effect once the app restarts. */
object DismissModalEffect : ZenvaTixEffect
