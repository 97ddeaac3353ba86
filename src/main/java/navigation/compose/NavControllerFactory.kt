/*
 * Builds and remembers a NavHostController in Compose that is kept across recompositions and
 * restored from saved state. rememberNavControllerState calls rememberSaveable, which creates a
 * controller through createNavController on first use. When a saved Bundle exists, the saver
 * instead builds a fresh controller the same way and restores the Bundle into it. Every controller
 * built here registers dialog, compose and activity navigators, and the caller's extra navigators
 * are added afterwards.
 */
package navigation.compose

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.ActivityNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * Factory to create [NavHostController]s
 */
internal object NavControllerFactory {

    private fun navControllerSaver(
        context: Context
    ): Saver<NavHostController, out Any> {
        // Restoring needs the Context because it constructs a new controller before applying the
        // saved state.
        return Saver({ saveNavControllerState(it) }, { restoreNavController(context, it) })
    }

    private fun saveNavControllerState(navHostController: NavHostController): Bundle? {
        return navHostController.saveState()
    }

    private fun restoreNavController(
        context: Context,
        bundle: Bundle
    ): NavHostController {
        val controller: NavHostController = createNavController(context)

        controller.restoreState(bundle)

        return controller
    }

    private fun createNavControllerLazily(context: Context): () -> NavHostController = {
        createNavController(context)
    }

    private fun createNavController(context: Context): NavHostController {
        val navHostController = NavHostController(context)

        navHostController.navigatorProvider.addNavigator(
            DialogNavigator()
        )

        navHostController.navigatorProvider.addNavigator(ComposeNavigator())
        navHostController.navigatorProvider.addNavigator(ActivityNavigator(context))

        return navHostController
    }

    @Composable
    fun rememberNavControllerState(navigators: Array<out Navigator<out NavDestination>>): NavHostController {
        val context = LocalContext.current

        // The navigators are passed as keys, so a change in them discards the remembered
        // controller and creates a new one.
        val navHostController: NavHostController = rememberSaveable(
            *navigators,
            saver = navControllerSaver(context),
            init = createNavControllerLazily(context)
        )

        // Runs on every composition, adding the caller's navigators to the remembered controller,
        // including one rebuilt by the saver.
        for (navigator in navigators) {
            navHostController.navigatorProvider.addNavigator(navigator)
        }

        return navHostController
    }
}
