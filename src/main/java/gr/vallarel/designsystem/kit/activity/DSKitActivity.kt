/*
 * Hosts the design-system kit catalogue: a Compose scaffold wrapped in AppTheme, with a top bar
 * above the DSKitNavHost. Two saveable states are passed down the tree. The title is updated by
 * collecting the nav controller's back stack flow and looking up each route in the KitScreen
 * entries. The dark-mode flag is seeded from the system night mode and flipped by the top bar
 * action. The nav controller is kept in a field so the back button and the nav host share one
 * instance, and DSKitContent assigns it before either reads it.
 */
package gr.vallarel.designsystem.kit.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import daltetia.DSKitNavHost
import daltetia.KitScreen
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import app.color.scale.ThemeDefaults.darkTheme
import app.color.scale.ThemeDefaults.lightTheme
import com.niobiumlabs.android.apps.vallarel.R
import theme.AppTheme
import theme.ThemeTokens

class DSKitActivity : AppCompatActivity() {
    /**
     * Assigned during composition in DSKitContent, so any read before setContent has composed
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            DSKitContent()
        }
    }

    @Composable
    private fun DSKitContent() {
        navController = rememberNavController()
        // Starts with the Home title and is overwritten by each back stack emission; being
        // saveable, it survives configuration changes.
        val titleState = rememberSaveable { mutableStateOf(findRouteTitle(KitScreen.Home.key)) }
        // This is true only when the night bits of uiMode equal UI_MODE_NIGHT_YES. After the first
        // composition, the saved user toggle takes precedence over the system setting.
        val darkModeState = rememberSaveable {
            mutableStateOf(
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            )
        }

        // Keyed on the controller, so collection restarts only if a new controller instance is
        // created.
        LaunchedEffect(navController) {
            navController.currentBackStackEntryFlow.collect { entry ->
                titleState.value = findRouteTitle(entry.destination.route)
            }
        }

        // Flipping darkModeState swaps the whole color set, which recomposes everything under
        // AppTheme.
        AppTheme(
            colors = if (darkModeState.value) darkTheme() else lightTheme()
        ) {
            ScaffoldContent(titleState, darkModeState)
        }
    }

    @Composable
    private fun ScaffoldContent(
        titleState: MutableState<String>,
        darkModeState: MutableState<Boolean>,
    ) {
        // Inset padding on the Scaffold keeps both the top bar and the content clear of the status
        // and navigation bars.
        Scaffold(
            modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
            topBar = { MainContent(titleState, darkModeState) }
        ) {
            NavHostContent(it)
        }
    }

    @Composable
    private fun NavHostContent(innerPadding: PaddingValues) {
        // The padding supplied by the Scaffold keeps destinations from drawing under the top bar.
        DSKitNavHost(
            navController = navController,
            modifier = Modifier.fillMaxSize()
                .padding(innerPadding)
        )
    }

    @Composable
    private fun MainContent(
        titleState: MutableState<String>,
        darkModeState: MutableState<Boolean>
    ) {
        TopAppBar(
            title = { TitleText(titleState) },
            navigationIcon = { BackButton() },
            actions = { TopBarContent(darkModeState) },
            backgroundColor = ThemeTokens.colors.surface.neutral.raised,
            contentColor = ThemeTokens.colors.content.primary,
        )
    }

    @Composable
    private fun TitleText(titleState: MutableState<String>) {
        Text(text = titleState.value)
    }

    @Composable
    private fun BackButton() {
        // This reads the current entry through an observable state, so the button
        // recomposes after navigation.
        val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route

        // Hidden on the Home route. Elsewhere a tap pops the back stack, and if popBackStack
        // returns false because nothing was popped, the activity finishes.
        if (currentRoute != KitScreen.Home.key) {
            IconButton(
                onClick = {
                    if (!navController.popBackStack()) finish()
                }
            ) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    }

    @Composable
    private fun TopBarContent(darkModeState: MutableState<Boolean>) {
        IconButton(
            onClick = { darkModeState.value = !darkModeState.value }
        ) {
            ThemeToggleIcon(darkModeState)
        }
    }

    @Composable
    private fun ThemeToggleIcon(darkModeState: MutableState<Boolean>) {
        Icon(
            painter = painterResource(
                if (darkModeState.value) R.drawable.ic_mode_light else R.drawable.ic_mode_dark
            ),
            contentDescription = if (darkModeState.value) "Turn on the lights!" else "Turn the damn lights off!",
        )
    }

    private fun findRouteTitle(routeKey: String?): String {
        // A null route or a route with no matching KitScreen key yields an empty title.
        return KitScreen.entries.find { it.key == routeKey }?.title ?: ""
    }
}
