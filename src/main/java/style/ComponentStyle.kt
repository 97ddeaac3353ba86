package style

/**
 * Base of the styles that in-app components carry; each kind of component adds its own
 * attributes in a subclass.
 */
open class ComponentStyle
