/*
 * A singleton Marker that serves as the default fragment factory value.
 */
package app.ui.state

object DefaultFragmentFactory : Marker
