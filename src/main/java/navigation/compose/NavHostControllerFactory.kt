/*
 * Compose entry point that remembers a navigation controller, forwarding any extra navigators to
 * NavControllerFactory.
 */
package navigation.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.Navigator

@Composable
fun rememberNavController(vararg navigators: Navigator<out NavDestination>) =
    NavControllerFactory.rememberNavControllerState(navigators)
