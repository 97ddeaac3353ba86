package app.ui.state

/**
 * Type of the value the fragment factory composition local provides.
 */
interface Marker
