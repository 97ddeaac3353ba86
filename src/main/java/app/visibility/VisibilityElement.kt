package app.visibility

import androidx.compose.ui.node.ModifierNodeElement

/**
 * A [ModifierNodeElement] that determines if a composable is visible within a certain viewport.
 *
 * @property windowWidth The width of the viewport in which visibility is checked.
 * @property windowHeight The height of the viewport in which visibility is checked.
 * @property onVisibilityChange A callback function that is invoked with a boolean value
 * whenever the visibility of the composable changes. `true` if the composable is visible,
 * `false` otherwise.
 */
internal class VisibilityElement(
    private val windowWidth: Int,
    private val windowHeight: Int,
    private val onVisibilityChange: (Boolean) -> Unit
) : ModifierNodeElement<ViewportVisibilityNode>() {

    /**
     * Checks if this element is equal to another.
     *
     * Two [VisibilityElement] instances are considered equal if their window sizes match and
     * their [onVisibilityChange] lambdas are the same instance.
     *
     * @param other The other object to compare with.
     * @return `true` if the other object is a [VisibilityElement] with the same window size and
     * [onVisibilityChange] lambda, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisibilityElement) return false

        // Window size takes part, so a size-only change makes the elements unequal and update is
        // called even while the lambda instance stays the same.
        return windowWidth == other.windowWidth &&
            windowHeight == other.windowHeight &&
            onVisibilityChange === other.onVisibilityChange
    }

    /**
     * Creates a new [ViewportVisibilityNode] instance.
     *
     * This is the factory method responsible for instantiating the custom node that
     * will handle the visibility logic.
     *
     * @return A new, initialized [ViewportVisibilityNode].
     */
    override fun create() = ViewportVisibilityNode(windowWidth, windowHeight, onVisibilityChange)


    /**
     * Updates an existing [ViewportVisibilityNode] with new properties.
     *
     * This method is called when the `VisibilityElement` has been recomposed with
     * different properties. It allows the node to update its internal state and
     * logic.
     *
     * @param node The existing [ViewportVisibilityNode] to be updated.
     */
    override fun update(node: ViewportVisibilityNode) {

        // Fields are written only when they differ, leaving the node untouched when nothing
        // changed.
        if (windowWidth != node.windowWidth) {
            node.windowWidth = windowWidth
        }

        if (windowHeight != node.windowHeight) {
            node.windowHeight = windowHeight
        }

        // Check if the callback lambda has changed.
        if (onVisibilityChange != node.onVisibilityChange) {
            node.onVisibilityChange = onVisibilityChange
        }
    }


    /**
     * Generates a hash code for this element.
     *
     * For this implementation, the hash code is based solely on the hash code
     * of the [onVisibilityChange] lambda. This is consistent with the `equals`
     * method, ensuring that two equal objects have the same hash code.
     *
     * @return The hash code for this element.
     */
    override fun hashCode(): Int {
        // Must stay consistent with equals: only the lambda takes part, so window size must not be
        // added here alone.
        return onVisibilityChange.hashCode()
    }
}
