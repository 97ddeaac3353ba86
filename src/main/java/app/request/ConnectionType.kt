/*
 * Enumerates two connection kinds: WIFI and CELLULAR.
 */
package app.request

enum class ConnectionType {
    WIFI,
    CELLULAR,
}
