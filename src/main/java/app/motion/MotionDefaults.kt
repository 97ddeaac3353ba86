package app.motion

import w.e0_2
import w.y_2

private object MotionDefaults {
    /**
     * Shared animation spec for this file, built from four fixed parameters.
     */
    val spec: e0_2 = y_2(0.5f, 0.5f, 1.0f, 0.25f)
}
