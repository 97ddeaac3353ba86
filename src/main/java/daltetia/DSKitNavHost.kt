package daltetia

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import buttons.ButtonsTextScreen
import app.daltetia.DSKitButtonsScreen
import buttons.FilledButtonsScreen
import app.daltetia.OutlinedButtonsScreen
import filters.FilterButtonScreen
import filters.GarsaFenScreen
import filters.Screen
import designsystem.kit.screens2.DSKitFilterTagPlaygroundScreen
import designsystem.kit.screens2.DSKitFilterTagsScreen
import designsystem.kit.screens.DSKitHomeScreen
import kit.screens.icons.IconButtonsScreen
import iconbuttons.show
import iconbuttons.showOutlinedIconButtons
import rating.RatingScreen
import selectioncontrols.CheckboxPlaygroundScreen
import daltetia.playground.toggleables.CheckboxesScreen
import daltetia.playground.toggleables.RadioButtonPlaygroundScreen
import selectioncontrols.radioButtonsScreen
import shapes.shapesScreen
import spacing.spacingScreen
import app.toggle.ToggleSwitchPlaygroundScreen
import app.toggle.ToggleSwitchesScreen
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.LinearEasing

/**
 * Hosts the design-kit catalogue: every KitScreen destination is registered here, and a route
 * navigated to without a matching composable entry fails at runtime instead of at compile time.
 */
@Composable
fun NavHost(
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    // Home is the root of the back stack, so popping past it leaves this host.
    val startDestination = KitScreen.Home.route
    // Forward navigation fades and slides the new screen in from the start edge while the old one
    // stays put, and back navigation fades and slides the top screen out toward the end edge while
    // the revealed one appears without animation. Both directions use 200 ms tweens, so the fade
    // and the slide finish together.
    androidx.navigation.compose.NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = {
            fadeIn(animationSpec = tween(200, easing = LinearEasing)) +
                    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(200, easing = EaseInOut))
        },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = {
            fadeOut(animationSpec = tween(200, easing = LinearEasing)) +
                    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(200, easing = EaseInOut))
        },
        builder = {
            val onNavigate: (KitScreen) -> Unit = { screen ->
                navController.navigate(screen.route) // ✅ Use string route
            }

            // ── Home ──────────────────────────────────────────────────────────
            composable(KitScreen.Home.route) {
                // Every catalogue screen gets the same onNavigate, which pushes the chosen
                // screen's route onto the back stack. Navigating to the current screen again adds
                // a second copy of it rather than reusing the first.
                DSKitHomeScreen(onNavigate = onNavigate)
            }

            // ── Buttons ───────────────────────────────────────────────────────
            composable(KitScreen.Buttons.route) {
                DSKitButtonsScreen(onNavigate = onNavigate)
            }
            composable(KitScreen.ButtonsPlayground.route) {
                // Playground screens take no onNavigate, so they can only be left by going back.
                ButtonsPlaygroundScreen()
            }
            composable(KitScreen.ButtonsFilled.route) {
                FilledButtonsScreen(onNavigate = onNavigate)
            }
            composable(KitScreen.ButtonsOutlined.route) {
                OutlinedButtonsScreen(onNavigate = onNavigate)
            }
            composable(KitScreen.ButtonsText.route) {
                ButtonsTextScreen(onNavigate = onNavigate)
            }

            // ── Icon Buttons ──────────────────────────────────────────────────
            composable(KitScreen.IconButtons.route) {
                IconButtonsScreen(onNavigate = onNavigate)
            }
            composable(KitScreen.IconButtonsPlayground.route) {
                IconButtonsPlaygroundScreen()
            }
            composable(KitScreen.IconButtonsFilled.route) {
                // The filled icon button catalogue is drawn by show from iconbuttons, so a search
                // for a screen-named function will not find it here.
                show(onNavigate = onNavigate)
            }
            composable(KitScreen.IconButtonsOutlined.route) {
                showOutlinedIconButtons(onNavigate = onNavigate)
            }

            // ── Checkboxes ───────────────────────────────────────────────────
            composable(KitScreen.Checkboxes.route) {
                CheckboxesScreen(onNavigate = onNavigate)
            }
            composable(KitScreen.CheckboxPlayground.route) {
                // Unlike the other playgrounds, the checkbox, radio button, toggle switch and
                // filter tag playgrounds receive onNavigate and can push further screens.
                CheckboxPlaygroundScreen(onNavigate = onNavigate)
            }

            // ── Radio Buttons ─────────────────────────────────────────────────
            composable(KitScreen.RadioButtons.route) {
                radioButtonsScreen(onNavigate = onNavigate)
            }
            composable(KitScreen.RadioButtonPlayground.route) {
                RadioButtonPlaygroundScreen(onNavigate = onNavigate)
            }

            // ── Toggle Switches ───────────────────────────────────────────────
            composable(KitScreen.ToggleSwitches.route) {
                ToggleSwitchesScreen(onNavigate = onNavigate)
            }
            composable(KitScreen.ToggleSwitchPlayground.route) {
                ToggleSwitchPlaygroundScreen(onNavigate = onNavigate)
            }

            // ── Filter Tags ───────────────────────────────────────────────────
            composable(KitScreen.FilterTags.route) {
                DSKitFilterTagsScreen(onNavigate = onNavigate)
            }
            composable(KitScreen.FilterTagPlayground.route) {
                DSKitFilterTagPlaygroundScreen(onNavigate = onNavigate)
            }

            // ── Shapes ────────────────────────────────────────────────────────
            composable(KitScreen.Shapes.route) {
                shapesScreen(
                    onNavigate = onNavigate
                )
            }
            composable(KitScreen.Spacing.route) {
                // Spacing sits under the Shapes heading but is its own destination with its own
                // route.
                spacingScreen(
                    onNavigate = onNavigate
                )
            }

            //Filter Buttons
            composable(KitScreen.FilterButtons.route) {
                FilterButtonScreen(
                    onNavigate = onNavigate
                )
            }
            composable(KitScreen.FilterButtonsPlayground.route) {
                FilterButtonsPlaygroundScreen()
            }

            composable(KitScreen.FilterChips.route) {
                // FilterChips is drawn by the function named Screen from the filters package; its
                // name alone does not identify it.
                Screen(
                    onNavigate = onNavigate
                )
            }

            composable(KitScreen.FilterChipsPlayground.route) {
                FilterChipsPlaygroundScreen()
            }

            //Rich Filter Chips

            composable(KitScreen.RichFilterChips.route) {
                GarsaFenScreen(
                    onNavigate = onNavigate
                )
            }

            composable(KitScreen.RichFilterChipsPlayground.route) {
                RichFilterChipsPlaygroundScreen()
            }

            //Rating

            composable(KitScreen.Rating.route) {
                RatingScreen(
                    onNavigate = onNavigate
                )
            }

            composable(KitScreen.RatingPlayground.route) {
                RatingPlaygroundScreen()
            }

            composable(KitScreen.Counters.route) {
                // Counters has only this one entry, with no playground and no onNavigate.
                CountersScreen()
            }
        }
    )
}
