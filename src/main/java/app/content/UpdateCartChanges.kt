/*
 * SectionsAction with no payload; as a data object, it has a single shared instance.
 */
package app.content

data object UpdateCartChanges : SectionsAction
