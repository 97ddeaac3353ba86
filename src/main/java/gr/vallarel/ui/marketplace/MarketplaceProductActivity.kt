/*
 * Hosts the marketplace product screen. It sets the layout, applies a top bar titled from a string
 * resource, and places a MarketplaceFragment into its container through FragmentSwitcher. The
 * fragment is added only on first creation; after recreation the fragment manager restores it.
 */
package gr.vallarel.ui.marketplace

import android.os.Bundle
import com.niobiumlabs.android.apps.vallarel.R
import app.fragment.FragmentSwitcher
import gr.vallarel.widgets.topbar.TopBarConfig
import mvp.MvpView
import viewmodel.MarketplaceProductViewModel

class MarketplaceProductActivity :
    MarketplaceProductActivityBase<MvpView, MarketplaceProductViewModel>(), MvpView {

    /**
     * A fresh view model is returned on each call.
     */
    override fun createPresenter(): MarketplaceProductViewModel {
        return MarketplaceProductViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_marketplace_product)

        val title: String = resources.getString(R.string.marketplace_product_toolbar_title)
        applyTopBarConfig(
            topBarConfig = TopBarConfig.create(
                context = this, titleText = title,
            )
        )

        // A non-null bundle means the activity is being recreated. Adding the fragment again here
        // would stack a duplicate over the restored one.
        if (savedInstanceState == null) {
            showMarketplaceFragment()
        }
    }

    private fun showMarketplaceFragment() {
        FragmentSwitcher(
            supportFragmentManager,
            R.id.marketplace_fragment_container
        ).apply {
            // The factory is registered under the same tag string that show uses on the next line,
            // so the two strings must match.
            register("market_place_fragment_tag") { MarketplaceFragment.create() }
            show("market_place_fragment_tag", null, false)
        }
    }

    companion object
}
