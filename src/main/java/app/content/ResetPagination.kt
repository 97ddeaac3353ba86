/*
 * Stateless action; as a data object it prints by name.
 */
package app.content

internal data object ResetPagination : SectionsAction
