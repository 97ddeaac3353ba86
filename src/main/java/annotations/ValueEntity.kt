package annotations

/**
 * Marks a domain entity that only wraps a value and is compared by it.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class ValueEntity
