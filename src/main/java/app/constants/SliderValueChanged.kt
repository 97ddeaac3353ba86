package app.constants

import kotlin.jvm.JvmInline

/**
 * Event: Slider value changed
 */
@JvmInline
value class SliderValueChanged(val value: Float) : UiEvent
