/*
 * Describes something with a float width and height, disabled unless overridden.
 */
package layout

interface Sized {
    val width: Float
    val height: Float

    val isEnabled: Boolean
        get() = false
}
