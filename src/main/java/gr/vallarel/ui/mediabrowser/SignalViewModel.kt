package gr.vallarel.ui.mediabrowser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A view model that allows subscription to a signal of events, effectively used as a
 * notifiable.
 *
 * It accepts no input as it does not carry data with the emissions and its output is just an
 * event.
 */
class SignalViewModel: ViewModel() {

    private val mutableSignal = MutableLiveData<Boolean>()

    /**
     * A lifecycle-aware data holder that holds the signal emission.
     *
     * Its value is always `true`, as the value is only useful for when the signal is set.
     */
    val signal: LiveData<Boolean> = mutableSignal

    /**
     * Signal that something has changed.
     */
    fun emitSignal() {
        // The value is always true, so observers treat each emission as an event and ignore the
        // payload.
        mutableSignal.value = true
    }
}
