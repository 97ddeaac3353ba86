package api

/**
 * Marks code that maps between the server's models and the app's own.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ApiMapping
