package skus

import androidx.fragment.app.Fragment

/**
 * The sku page's price history screen (the child fragment that SkuVerticalFragment shows for
 * PriceHistoryScreen; CrashlyticsReporter tags it by its class name).
 */
class SkuPriceHistoryFragment : Fragment() {

    companion object {
        fun newInstance() = SkuPriceHistoryFragment()
    }
}
