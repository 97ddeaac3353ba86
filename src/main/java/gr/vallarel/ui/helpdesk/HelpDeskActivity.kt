/*
 * Hosts the help desk screens in one fragment container, starting with the top-level category
 * list. Fragments report a chosen category through the activity-scoped HelpDeskViewModel. This
 * activity observes that view model and forwards each category to the presenter. The presenter
 * answers through renderScreen, which opens a subcategory list, a browser URL or a support request
 * form. Each fragment replaces the last and goes on the back stack, so Back walks up the levels.
 */
package gr.vallarel.ui.helpdesk

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.niobiumlabs.android.apps.vallarel.R
import app.api.ApiException
import vallarel.sdk.domain.entities.helpdesk.BaseHelpDeskCategory
import vallarel.sdk.domain.entities.helpdesk.WebForm
import y40.HelpDeskPresenter
import y40.HelpDeskView
import z40.BrowserScreen
import z40.CategoryScreen
import z40.HelpDeskScreen
import z40.WebFormScreen
import zendesk.support.CustomField
import zendesk.support.request.RequestActivity

class HelpDeskActivity : HelpDeskBaseActivity<HelpDeskView, HelpDeskPresenter>(), HelpDeskView {
    /**
     * Scoped to the activity, so it is the same instance that the fragments get through
     * activityViewModels, and their selections reach this activity.
     */
    private val viewModel: HelpDeskViewModel by viewModels()

    override fun showError(error: ApiException) {
    }

    override fun hideProgress() {
    }

    override fun onDataCleared() {
    }

    override fun createPresenter(): HelpDeskPresenter {
        return HelpDeskPresenter()
    }

    /**
     * Handles three screen types; any other HelpDeskScreen subtype leads to no action.
     */
    override fun renderScreen(screen: HelpDeskScreen) {
        when (screen) {
            is CategoryScreen -> {
                showFragment(HelpDeskSubcategoryFragment.newInstance(screen.category))
            }

            is BrowserScreen -> {
                // The URL goes back through the presenter together with the order code, instead of
                // being opened here.
                openOrderUrl(screen.url)
            }

            is WebFormScreen -> {
                openWebForm(screen.webForm, screen.title)
            }
        }
    }

    override fun openInBrowser(url: String) {
        val colorInt = ContextCompat.getColor(this@HelpDeskActivity, R.color.yellow)
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(colorInt)
                    .build()
            )
            .build()
        // If no app can handle the Custom Tab intent, the user sees a message and the app does not
        // crash.
        try {
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            showMessage(getString(R.string.error_no_browser_found))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The root HelpDeskFragment is also added to the back stack, so a count of 1 means only
        // the root list remains. Finishing here keeps Back from popping it and leaving an empty
        // container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_desk)
        observeCategories()
        // After recreation the FragmentManager restores the stack itself, and adding the root
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(HelpDeskFragment.create())
        }
    }

    private fun openOrderUrl(url: String) {
        // The extra may be absent, in which case null is passed to the presenter.
        val orderCode = intent.extras?.getString("order_code")
        presenter.openUrl(url, orderCode)
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun openWebForm(webForm: WebForm, title: String) {
        // The subject is formatted from the screen title, and the ticket form gets one custom
        // field built from the form's reason id and value.
        val requestActivityConfig = RequestActivity.builder()
            .withRequestSubject(getString(R.string.help_center_form_subject, title))
            .withTicketForm(webForm.id, listOf(CustomField(webForm.reasonId, webForm.reasonValue)))
            .config()

        RequestActivity.builder().show(this, requestActivityConfig)
    }

    /**
     * The view model outlives a configuration change, and LiveData gives its current value to a
     * new observer. So the last selected category reaches presenter.selectCategory again after
     * recreation.
     */
    private fun observeCategories() = with(viewModel) {
        observeCategories(
            lifecycleOwner = this@HelpDeskActivity,
            observer = Observer<BaseHelpDeskCategory> { presenter.selectCategory(it) }
        )
    }
}
