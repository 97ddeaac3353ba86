package gr.vallarel.ui.sku.prices

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import gr.vallarel.ui.sku.prices.presentation.ProductListItem
import app.screen.base.ListStateViewModel
import livedata.LiveEvent

/** Holds the product list items and an event stream that views can observe. */

class ProductListLiveData : ListStateViewModel<ProductListItem>() {

    /**
     * Private, so views can only observe through observe and never post to it.
     */
    private val liveData = LiveEvent<Any>()

    /** Observe live data */
    fun observe(owner: LifecycleOwner, observer: Observer<Any>) {
        liveData.observe(owner, observer)
    }
}
