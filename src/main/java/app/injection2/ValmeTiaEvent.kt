/*
 * Sealed root for events carried by the shared event flow; every implementation must sit in this
 * module and package.
 */
package app.injection2

sealed interface ValmeTiaEvent
