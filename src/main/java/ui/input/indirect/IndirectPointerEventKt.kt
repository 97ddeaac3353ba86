/*
 * Helpers that map Android MotionEvent data onto this package's types. One turns masked action
 * codes into PointerEventType values. Another recovers the MotionEvent behind an
 * IndirectPointerEvent. The third decides whether a touch-navigation device moves mainly along one
 * axis, judged from the X and Y ranges the device reports.
 */
package ui.input.indirect

import android.view.InputDevice
import android.view.MotionEvent

/**
 * Expects actionMasked: a raw POINTER_DOWN or POINTER_UP also carries the pointer index in its
 * upper bits and would fall to unspecified. Primary and extra pointers both map to press or
 * release; cancel, hover and the rest give unspecified.
 */
internal fun toPointerEventType(actionMasked: Int): PointerEventType {
    return when (actionMasked) {
        MotionEvent.ACTION_DOWN -> PointerEventType.press
        MotionEvent.ACTION_UP -> PointerEventType.release
        MotionEvent.ACTION_MOVE -> PointerEventType.move
        MotionEvent.ACTION_POINTER_DOWN -> PointerEventType.press
        MotionEvent.ACTION_POINTER_UP -> PointerEventType.release
        else -> PointerEventType.unspecified
    }
}

/**
 * The cast is unconditional: any IndirectPointerEvent that is not an AndroidIndirectPointerEvent
 * throws ClassCastException.
 */
internal fun IndirectPointerEvent.nativeEvent(): MotionEvent = (this as AndroidIndirectPointerEvent).motionEvent

/**
 * A source other than touch navigation throws IllegalArgumentException. A missing device gives
 * unspecified rather than failing.
 */
internal fun primaryDirectionalMotionAxis(motionEvent: MotionEvent): IndirectPointerEventPrimaryDirectionalMotionAxis {
    require(motionEvent.isFromSource(InputDevice.SOURCE_TOUCH_NAVIGATION)) {
        "MotionEvent must be a touch navigation source"
    }

    val device = motionEvent.device ?: return IndirectPointerEventPrimaryDirectionalMotionAxis.unspecified
    val horizontalRange = device.getMotionRange(MotionEvent.AXIS_X)
    val verticalRange = device.getMotionRange(MotionEvent.AXIS_Y)

    return when {
        horizontalRange != null && verticalRange == null ->
            IndirectPointerEventPrimaryDirectionalMotionAxis.horizontal

        verticalRange != null && horizontalRange == null ->
            IndirectPointerEventPrimaryDirectionalMotionAxis.vertical

        // Only reached when both ranges are null, since the single-null cases are handled above.
        // It also lets both ranges be used as non-null below.
        horizontalRange == null || verticalRange == null ->
            IndirectPointerEventPrimaryDirectionalMotionAxis.unspecified

        // With both axes present, one must be strictly larger and at least five times the other,
        // or the other must be zero. X=1000 and Y=100 gives a ratio of 10, so horizontal. X=300
        // and Y=100 gives 3, so unspecified, as do equal ranges.
        horizontalRange.range > verticalRange.range &&
            (verticalRange.range == 0f || horizontalRange.range / verticalRange.range >= 5f) ->
            IndirectPointerEventPrimaryDirectionalMotionAxis.horizontal

        verticalRange.range > horizontalRange.range &&
            (horizontalRange.range == 0f || verticalRange.range / horizontalRange.range >= 5f) ->
            IndirectPointerEventPrimaryDirectionalMotionAxis.vertical

        else -> IndirectPointerEventPrimaryDirectionalMotionAxis.unspecified
    }
}
