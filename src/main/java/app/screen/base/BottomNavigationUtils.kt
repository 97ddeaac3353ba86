/*
 * Sealed root for the events carried by BottomNavigationViewModel; it declares no members.
 */
package app.screen.base

sealed class BottomNavigationUtils
