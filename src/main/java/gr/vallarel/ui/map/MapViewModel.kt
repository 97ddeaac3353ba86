package gr.vallarel.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import gr.vallarel.ui.sku.blp.LocationAddressWrapper
import gr.vallarel.utils.CountrySelection

/**
 * The map screen's shared state: the address query typed on the map (which the suggestions
 * search), the suggestion picked, and the answer of the location settings (the activity's).
 */
class MapViewModel : ViewModel() {
    private val _query = MutableLiveData<CountrySelection>()
    val query: LiveData<CountrySelection> = _query

    val selectedLocation = MutableLiveData<LocationAddressWrapper>()

    val resultOk = MutableLiveData<Boolean>()

    fun setQuery(selection: CountrySelection) {
        _query.value = selection
    }
}
