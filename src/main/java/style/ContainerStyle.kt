package style

/**
 * The style of an in-app container (the primary container of a nudge is read as one).
 */
open class ContainerStyle : ComponentStyle()
