package sizes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import vallarel.sdk.domain.entities.sizes.Size

/**
 * The sizes selected on a sku page, shared through the SkuVerticalActivity's scope, so that a
 * variant opened from the page keeps them (AppUtils.openSkuActivity).
 */
class SkuSizesViewModel : ViewModel() {

    private val selectedSizes = MutableLiveData<List<Size>>()

    fun getSelectedSizes(): LiveData<List<Size>> = selectedSizes

    /** The sizes the page opened with (its "selected_sizes" argument) or the user picked. */
    fun selectSizes(sizes: List<Size>) {
        selectedSizes.value = sizes
    }
}
