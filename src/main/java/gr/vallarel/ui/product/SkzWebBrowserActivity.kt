package gr.vallarel.ui.product

import android.os.Bundle
import com.niobiumlabs.android.apps.vallarel.R
import mvp.MvpView
import viewmodel.MarketplaceProductViewModel

/**
 * The in-app browser: hosts [SkzWebBrowserFragment], which loads the "url_to_load" extra and logs
 * "screen_to_log". Back first walks the page's history, then closes the screen.
 */
class SkzWebBrowserActivity :
    SkzWebBrowserActivityBase<MvpView, MarketplaceProductViewModel>(), MvpView {

    override fun createPresenter(): MarketplaceProductViewModel = MarketplaceProductViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_browser)
        setBackPressedDelegate { browserFragment()?.handleBackPressed() == true }
        // The fragment is retained and restored by the fragment manager after recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, SkzWebBrowserFragment())
                .commit()
        }
    }

    private fun browserFragment(): SkzWebBrowserFragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_container) as? SkzWebBrowserFragment
}
