/*
 * Sealed root of the trackable actions, so its subclasses must share its package and module.
 */
package app.tracking

sealed class TrackableAction()
