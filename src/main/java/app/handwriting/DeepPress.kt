package app.handwriting

import android.os.Build
import android.view.MotionEvent
import androidx.compose.ui.input.pointer.PointerEvent

/** True when the platform classifies the event as a deep (firm) press, API 29 and up. */
internal fun isDeepPress(event: PointerEvent): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
        event.classification == MotionEvent.CLASSIFICATION_DEEP_PRESS
