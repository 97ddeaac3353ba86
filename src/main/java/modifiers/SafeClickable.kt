package modifiers

import android.os.SystemClock
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Taps closer together than this count as one. */
private const val SAFE_CLICK_INTERVAL_MS = 500L

/**
 * A clickable that takes one tap at a time: a second tap within [SAFE_CLICK_INTERVAL_MS] of the
 * last one is ignored. [indication] null draws no ripple.
 */
fun Modifier.safeClickable(indication: Indication?, onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { mutableLongStateOf(0L) }
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = indication) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick.longValue >= SAFE_CLICK_INTERVAL_MS) {
            lastClick.longValue = now
            onClick()
        }
    }
}
