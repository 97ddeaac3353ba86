/*
 * Relays SkuVerticalScreen values from postScreen to observers registered through observeScreen,
 * using a privately held LiveEvent imported under the alias BackPressedAction.
 */
package gr.vallarel.ui.sku.vertical

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import livedata.LiveEvent as BackPressedAction

class SkuVerticalViewModel2 : ViewModel() {

    private val screenEvents = BackPressedAction<SkuVerticalScreen>()

    fun observeScreen(lifecycleOwner: LifecycleOwner, observer: Observer<SkuVerticalScreen>) {
        screenEvents.observe(lifecycleOwner, observer)
    }

    fun postScreen(screen: SkuVerticalScreen) {
        screenEvents.postValue(screen)
    }
}
