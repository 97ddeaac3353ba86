package mvp

/**
 * Base of the components that do one piece of a presenter's work (saving, following...) for the
 * view type [V].
 */
abstract class BaseComponent<V>
