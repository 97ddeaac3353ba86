/*
 * Stores a promo-banner-shown flag in SavedStateHandle so that it survives process recreation; the
 * flag reads false until it is marked.
 */
package app.screen.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import vallarel.sdk.data.rest.model.Sku

class PromoBannerViewModel(
    private val savedState: SavedStateHandle
) : ListStateViewModel<Sku>() {

    companion object {
        private const val PROMO_BANNER_SHOWN = "promo_banner_shown"
    }

    fun isPromoBannerShown(): Boolean = savedState.get<Boolean>(PROMO_BANNER_SHOWN) ?: false

    fun markPromoBannerShown() {
        savedState[PROMO_BANNER_SHOWN] = true
    }

    /**
     * Observers see the change made by markPromoBannerShown because it writes to the same
     * saved-state key that this LiveData reads.
     */
    fun observePromoBannerShown(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        savedState.getLiveData<Boolean>(PROMO_BANNER_SHOWN).observe(owner, observer)
    }
}
