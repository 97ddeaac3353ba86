package favorites

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the favourite heart animation of the quick filters is waiting to play; the quick
 * filters play it while the flag is set and clear it once it has played.
 */
object FavoriteAnimationTrigger {

    private val pendingState = MutableStateFlow(false)

    val pending: StateFlow<Boolean> = pendingState.asStateFlow()

    fun setPending(pending: Boolean) {
        pendingState.value = pending
    }
}
