package gr.vallarel.ui.sku

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import livedata.LiveEvent

/**
 * The price alert the user saved in the price alert dialog (null: the alert was switched off), handed to the SKU
 * page of the same activity.
 */
class PriceAlertViewModel : ViewModel() {

    private val priceAlerts = LiveEvent<Double?>()

    fun updatePriceAlert(priceAlert: Double?) {
        priceAlerts.value = priceAlert
    }

    fun observe(lifecycleOwner: LifecycleOwner, observer: (Double?) -> Unit) {
        priceAlerts.observe(lifecycleOwner) { observer(it) }
    }
}
