/*
 * Action sent when the user presses the modal's close control.
 */
package categorynavigation.mvi

data object ClosePressed : NavigationAction()
