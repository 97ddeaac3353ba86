package app.backnav

import android.window.BackEvent
import androidx.navigationevent.NavigationEvent

/** The platform back event as a navigation event: same touch point, progress and swipe edge. */
internal fun BackEvent.toNavigationEvent(): NavigationEvent =
    NavigationEvent(swipeEdge = swipeEdge, progress = progress, touchX = touchX, touchY = touchY)
