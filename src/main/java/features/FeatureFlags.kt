package features

import javax.inject.Inject

/** The feature switches handed to the screens of app.screen.base.BasePresenterActivity. */
class FeatureFlags @Inject constructor()
