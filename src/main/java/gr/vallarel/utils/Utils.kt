package gr.vallarel.utils

import javax.inject.Inject

/** The helpers handed to the screens of app.screen.base.BasePresenterActivity. */
class Utils @Inject constructor()
