package dc0

/**
 * Marker annotation under a shrunk name, found on a few classes and functions; it carries no
 * arguments and no behaviour.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class e_2
