/*
 * A ViewModel that holds a stream of BottomNavigationUtils events: lifecycle owners subscribe
 * through observeEvents, and any caller can publish through postEvent.
 */
package app.screen.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import livedata.LiveEvent as SingleLiveEvent

class BottomNavigationViewModel : ViewModel() {

    private val events: SingleLiveEvent<BottomNavigationUtils> = SingleLiveEvent()

    fun observeEvents(
        owner: LifecycleOwner,
        observer: Observer<BottomNavigationUtils>
    ) {
        events.observe(owner, observer)
    }

    fun postEvent(event: BottomNavigationUtils) {
        events.postValue(event)
    }
}
