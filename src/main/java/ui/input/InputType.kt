/*
 * Int-backed input type with two named constants, Touch and Keyboard, while any other value prints
 * as Error.
 */
package ui.input

@JvmInline
value class InputType(val value : Int) {
    companion object {
        val Touch: InputType = InputType(1)
        val Keyboard: InputType = InputType(2)
    }

    override fun toString(): String {
        if (this == Touch) {
            return "Touch"
        }
        if (this == Keyboard) {
            return "Keyboard"
        }
        return "Error"
    }
}
