package app.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import livedata.LiveEvent
import vallarel.sdk.domain.entities.privacy.EnabledPermissions

/**
 * A basic class that broadcasts the user's selected permissions across the app.
 */
class PrivacyViewModel : ViewModel() {
    /**
     * A one-shot event holder, so each published value is meant for delivery as an event rather
     * than as retained state.
     */
    private val permissionsData = LiveEvent<EnabledPermissions>()

    /**
     * Observes permission changes received.
     */
    fun observe(owner: LifecycleOwner, observer: Observer<in EnabledPermissions>) {
        permissionsData.observe(owner, observer)
    }

    /**
     * Publishes a new permissions value.
     */
    fun publish(enabledPermissions: EnabledPermissions) {
        // setValue must be called on the main thread, so publishing from a background thread would
        // fail.
        permissionsData.setValue(enabledPermissions)
    }
}
