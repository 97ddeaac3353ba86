/*
 * Shows loading, then fetches the help desk once: on Success the view gets the titles, the
 * categories and the content, on Failure the error. Every view call goes through withView.
 */
package y40

import api.HelpDeskApi
import presenter.BasePresenter
import result.Failure
import result.Success

/**
 * Loads the help desk's topics from [api] into the list.
 */
class HelpDeskFragmentPresenter(private val api: HelpDeskApi) : BasePresenter<HelpDeskFragmentView>() {

    suspend fun load() {
        withView { it.showLoading() }
        when (val result = api.fetchHelpDesk2()) {
            is Success -> withView { view ->
                view.setTitles(result.value.title, result.value.subtitle)
                view.setData(result.value.categories)
                view.showContent()
            }
            is Failure -> withView { it.showError(result.error) }
        }
    }
}
