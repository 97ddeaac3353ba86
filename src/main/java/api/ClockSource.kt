/*
 * Supplies a timestamp as a Long; the interface fixes no unit or epoch.
 */
package api

interface ClockSource {
    val timestamp: Long
}
