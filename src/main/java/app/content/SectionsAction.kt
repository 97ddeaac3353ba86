/*
 * Sealed action root; implementations stay in this package, so when-checks are exhaustive.
 */
package app.content

sealed interface SectionsAction
