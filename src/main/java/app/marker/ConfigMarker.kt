/*
 * Empty singleton object that declares no state or behavior.
 */
package app.marker

internal object ConfigMarker
