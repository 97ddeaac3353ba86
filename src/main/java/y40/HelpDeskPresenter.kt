package y40

import android.net.Uri
import mvp.Presenter
import mvp.ProfilePresenterBase
import vallarel.sdk.domain.entities.helpdesk.BaseHelpDeskCategory
import vallarel.sdk.domain.entities.helpdesk.HelpDeskCategory
import vallarel.sdk.domain.entities.helpdesk.HelpDeskSubCategory
import z40.BrowserScreen
import z40.CategoryScreen
import z40.WebFormScreen

/**
 * Turns the category chosen in the help desk into the screen to show: a category's children, a
 * leaf's article, or the leaf's request form when it has no article.
 */
class HelpDeskPresenter : Presenter<HelpDeskView>(), ProfilePresenterBase<HelpDeskView> {

    fun selectCategory(category: BaseHelpDeskCategory) {
        val screen = when (category) {
            is HelpDeskCategory -> CategoryScreen(category)
            is HelpDeskSubCategory ->
                if (category.hasArticleUrl()) BrowserScreen(category.articleUrl!!)
                else WebFormScreen(category.webform, category.title)
            else -> return
        }
        withView { it.renderScreen(screen) }
    }

    /** Opens an article's page; the help desk of an order passes the order's code on to the page. */
    fun openUrl(url: String, orderCode: String?) {
        val page = if (orderCode == null) url
        else Uri.parse(url).buildUpon().appendQueryParameter("order_code", orderCode).build().toString()
        withView { it.openInBrowser(page) }
    }

    override fun attachView(view: HelpDeskView) = attach(view)

    @Deprecated("Deprecated in mosby")
    override fun detachView(retainInstance: Boolean) = detach()

    override fun detachView() = detach()

    override fun destroy() = Unit
}
