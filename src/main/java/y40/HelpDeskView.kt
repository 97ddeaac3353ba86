package y40

import app.api.ApiException
import mvp.MvpView
import z40.HelpDeskScreen

/**
 * The help desk screen that [HelpDeskPresenter] drives.
 */
interface HelpDeskView : MvpView {

    fun renderScreen(screen: HelpDeskScreen)

    fun openInBrowser(url: String)

    fun showError(error: ApiException)

    fun hideProgress()

    fun onDataCleared()
}
