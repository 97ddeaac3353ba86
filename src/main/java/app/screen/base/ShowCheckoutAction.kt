/*
 * Singleton data object extending BottomNavigationUtils with no fields of its own.
 */
package app.screen.base

data object ShowCheckoutAction : BottomNavigationUtils()
