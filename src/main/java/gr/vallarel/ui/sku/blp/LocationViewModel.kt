/*
 * Keeps two independent locations, the current one and a picked one. Each is observed through a
 * lifecycle owner, so an observer stops receiving updates once its owner is destroyed.
 */
package gr.vallarel.ui.sku.blp

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import vallarel.sdk.domain.entities.map.Location

/**
 * ViewModel that hosts the user's [currentLocation] and a [pickedLocation].
 */
class LocationViewModel : ViewModel() {
    private val pickedLocation = MutableLiveData<Location>()
    private val currentLocation = MutableLiveData<Location>()

    fun observeCurrentLocation(lifecycleOwner: LifecycleOwner, observer: Observer<Location>) {
        currentLocation.observe(lifecycleOwner, observer)
    }

    fun observePickedLocation(lifecycleOwner: LifecycleOwner, observer: Observer<Location>) {
        pickedLocation.observe(lifecycleOwner, observer)
    }

    fun setCurrentLocation(location: Location) {
        // Uses setValue, so both setters must run on the main thread.
        this.currentLocation.value = location
    }

    fun setPickedLocation(location: Location) {
        this.pickedLocation.value = location
    }
}
