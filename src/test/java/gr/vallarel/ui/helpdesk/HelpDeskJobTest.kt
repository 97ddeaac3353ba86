/*
 * Checks help and contact at two levels. The first test opens the account hub and fires the
 * Compose "Help and contact" entry through its semantics tree. It then takes the intent that click
 * started, launches HelpDeskActivity with it, and clicks through topic and article rows fed by
 * ShopServerRule's server. The second test drives HelpDeskPresenter directly, with a view that
 * records what it is handed. The private rows and texts helpers read the RecyclerView rows and a
 * semantics node's text for these lookups.
 */
package gr.vallarel.ui.helpdesk

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.router.AccountRouter
import gr.vallarel.ui.account.UserAccountActivity
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.composeNodes
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.laidOut
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vallarel.sdk.domain.entities.helpdesk.HelpDeskSubCategory
import vallarel.sdk.domain.entities.helpdesk.WebForm
import vallarel.sdk.router.GoToAccount
import y40.HelpDeskPresenter
import y40.HelpDeskView
import z40.HelpDeskScreen
import z40.WebFormScreen

/**
 * Help and contact, through the app's component against the shop's server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class HelpDeskJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    /**
     * The account hub's "Help and contact" opens the help desk (HelpCenterRouter), which lists the server's topics
     * (support_widget/navigation); a topic shows its articles, and an article opens its page in the browser.
     */
    @Test
    fun theHubsHelpListsTheTopicsAndOpensAnArticle() {
        // The hub is only created, started and made visible, and the finally block stops and
        // destroys it even when the lookup throws.
        val context = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(UserAccountActivity::class.java,
            AccountRouter(context).buildIntent(GoToAccount)).create().start().visible()
        val intent = try {
            val root = hub.get().window.decorView
            idleUntil { composeNodes(root).any { "Help and contact" in texts(it) } }
            val entry = composeNodes(root).first { "Help and contact" in texts(it) }
            // The text node need not carry the click itself, so walking up through its parents
            // finds the nearest node with an OnClick action, whose action is then invoked.
            generateSequence(entry) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
            // Reads and consumes the intent the click started on the application's shadow, and
            // that becomes the value of the try expression.
            shadowOf(context).nextStartedActivity
        } finally {
            hub.stop().destroy()
        }
        assertEquals(HelpDeskActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(HelpDeskActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            // Returns the first laid-out row whose title view reads title, or null; it serves both
            // the topic list and, after a click, the article list.
            val row = { title: String -> rows(activity.window.decorView).firstOrNull { row ->
                row.findViewById<TextView>(R.id.cell_help_desk_category_title)!!.text == title } }
            idleUntil { row("Orders and delivery") != null }
            // Compares the whole list, so the order and count of topics must match the server's
            // answer exactly.
            assertEquals(listOf("Orders and delivery", "Returns and refunds"), rows(activity.window.decorView).map {
                it.findViewById<TextView>(R.id.cell_help_desk_category_title)!!.text.toString() })

            row("Orders and delivery")!!.performClick()
            idleUntil { row("Where is my order?") != null }
            row("Where is my order?")!!.performClick()

            // The article click starts a view intent for the article's page, which is taken here
            // as the next started activity.
            val page = shadowOf(context).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals("https://www.shop.example/help/articles/9101", page.dataString)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /**
     * A leaf without an article opens its request form, titled by the leaf; the help of an order hands the order's
     * code on to the article's page.
     */
    @Test
    fun aLeafWithoutAnArticleOpensItsFormAndAnOrdersCodeGoesToThePage() {
        // Records rendered screens and opened URLs in call order, so index 0 holds the form and
        // index 1 the URL.
        val shown = mutableListOf<Any>()
        val presenter = HelpDeskPresenter()
        presenter.attachView(object : HelpDeskView {
            override fun renderScreen(screen: HelpDeskScreen) { shown += screen }
            override fun openInBrowser(url: String) { shown += url }
            override fun showError(error: app.api.ApiException) = Unit
            override fun hideProgress() = Unit
            override fun onDataCleared() = Unit
        })

        // A subcategory with no article but with a WebForm makes the presenter render a
        // WebFormScreen carrying that form (id 7) and the leaf's title.
        presenter.selectCategory(HelpDeskSubCategory("Other question", null, WebForm(7, 3, "other")))
        presenter.openUrl("https://www.shop.example/help/articles/1", "VL-0902")

        val form = shown[0] as WebFormScreen
        // The id is compared as 7L because list equality uses equals, and an Int 7 would not equal
        // a Long.
        assertEquals(listOf(7L, "Other question"), listOf(form.webForm.id, form.title))
        assertEquals("https://www.shop.example/help/articles/1?order_code=VL-0902", shown[1])
    }

    /** The help desk's rows on the screen (the topics' or a topic's articles), laid out first. */
    private fun rows(view: View): List<View> =
        view.findViewById<RecyclerView>(android.R.id.list)?.let(::laidOut).orEmpty().filter { it.id == R.id.cell_help_desk_root }

    /**
     * Nodes without a Text property give an empty list, so they match no title.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }
}
