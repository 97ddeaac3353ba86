/*
 * Action sent when the user presses back inside the navigation modal.
 */
package categorynavigation.mvi

data object BackPressed : NavigationAction()
