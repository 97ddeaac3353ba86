package effects

/**
 * A one-off effect that a screen hands to its view besides its state, such as an explanation to
 * show for a filter group.
 */
interface ActionEffect
