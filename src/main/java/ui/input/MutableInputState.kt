package ui.input

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Interface defining the contract for holding and observing input state.
 */
interface InputHolder{
    /**
     * The current input value.
     */
    val value : InputType
}

/**
 * A mutable implementation of [InputHolder] using Compose state.
 *
 * @param initialValue The starting value for the input
 * @param onChange Callback kept by this state; it is not invoked here
 */
class MutableInputState(
    initialValue: InputType, private val onChange: (InputType) -> Boolean
) : InputHolder {

    /**
     * The current input state value.
     */
    override var value by mutableStateOf(initialValue)
}
