/*
 * Carries navigation requests between privacy screens: setScreen posts a Screen into an event
 * holder, and observeScreen subscribes an observer bound to a lifecycle owner.
 */
package gr.vallarel.ui.privacy

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import livedata.LiveEvent as EventLiveData

class PrivacyViewModel : ViewModel() {

    private val screens = EventLiveData<Screen>()

    fun setScreen(screen: Screen) {
        screens.postValue(screen)
    }

    fun observeScreen(owner: LifecycleOwner, observer: Observer<in Screen>) {
        screens.observe(owner, observer)
    }

    /**
     * Each constant pairs a screen with a fixed route string.
     */
    enum class Screen(val route: String) {
        PRIVACY("privacy"),
        PRIVACY_EXTENDED("privacy_extended"),
        PRIVACY_POLICY("privacy_policy"),
        PRIVACY_TERMS("privacy_terms"),
    }
}
