/*
 * Builds the design kit's navigation graph: a NavHost that opens on the Home route and registers
 * one destination for each KitScreen route, each showing a showcase or playground screen. Screens
 * that accept a callback all get the same lambda, which turns a chosen KitScreen into its route
 * string and pushes it onto the caller's controller, so every move between screens runs back
 * through this host. Forward moves fade and slide the new screen in from the start edge over a
 * still background. Back moves fade and slide the top screen out toward the end and reveal the
 * previous one without animation.
 */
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
import app.daltetia.ButtonsTextScreen
import app.daltetia.DSKitButtonsScreen
import app.daltetia.ButtonsPlaygroundScreen
import app.daltetia.DSKitButtonsFilledScreen as FilledButtonsScreen
import app.daltetia.DSKitButtonsOutlinedScreen as OutlinedButtonsScreen
import designsystem.kit.counters.DSKitCountersScreen as CountersScreen
import designsystem.kit.screens.DSKitHomeScreen
import kit.screens.icons.DSKitIconButtonsScreen as IconButtonsScreen
import kit.screens.icons.OutlinedIconButtonsScreen as showOutlinedIconButtons
import kit.screens.icons.FilledIconButtonsScreen as show
import kit.screens.icons.playgroundScreen as IconButtonsPlaygroundScreen
import rating.RatingScreen
import designsystem.kit.screens2.DSKitFilterTagsScreen
import designsystem.kit.screens2.DSKitFilterTagPlaygroundScreen
import filters.DSKitFilterButtonScreen as FilterButtonScreen
import filters.filterButtonPlaygroundScreen as FilterButtonsPlaygroundScreen
import filters.DSKitFilterChipScreen as Screen
import filters.DSKitFilterChipPlaygroundScreen as FilterChipsPlaygroundScreen
import filters.DSKitGarsaFenScreen as GarsaFenScreen
import filters.GarsaFenPlaygroundScreen as RichFilterChipsPlaygroundScreen
import rating.DSKitRatingPlaygroundScreen as RatingPlaygroundScreen
import daltetia.playground.toggleables.DSKitCheckboxPlaygroundScreen as CheckboxPlaygroundScreen
import daltetia.playground.toggleables.CheckboxesScreen
import daltetia.playground.toggleables.RadioButtonPlaygroundScreen
import daltetia.playground.toggleables.RadioButtonsScreen as radioButtonsScreen
import designsystem.kit.shapes.ShapesScreen as shapesScreen
import daltetia.spacing.spacingScreen
import app.toggle.ToggleSwitchesScreen
import app.toggle.ToggleSwitchPlaygroundScreen
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.LinearEasing

/**
 * The passed navController holds the back stack for both the host and every screen callback built
 * below. The modifier is applied only to the NavHost container.
 */
@Composable
fun DSKitNavHost(
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    // Home is the start destination, so it sits at the bottom of the back stack. It matches its
    // registration below because both read KitScreen.Home.route.
    val startDestination = KitScreen.Home.route
    // Enter and pop-exit each combine a linear fade with an EaseInOut slide, both lasting 200 ms,
    // so they finish together. Setting exit and pop-enter to None keeps the screen underneath
    // static while the top one animates over it.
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
                // Each tap that reaches onNavigate calls navigate with default options, so picking
                // the same screen twice pushes two entries. A KitScreen whose route has no
                // composable entry in this builder fails at navigate, so each new KitScreen needs
                // its own entry here.
                DSKitHomeScreen(navigate = onNavigate)
            }

            // ── Buttons ───────────────────────────────────────────────────────
            composable(KitScreen.Buttons.route) {
                DSKitButtonsScreen(navigate = onNavigate)
            }
            composable(KitScreen.ButtonsPlayground.route) {
                // This playground gets no callback, so it offers no forward navigation from this
                // graph and is left through the back stack.
                ButtonsPlaygroundScreen()
            }
            composable(KitScreen.ButtonsFilled.route) {
                FilledButtonsScreen(navigate = onNavigate)
            }
            composable(KitScreen.ButtonsOutlined.route) {
                OutlinedButtonsScreen(navigate = onNavigate)
            }
            composable(KitScreen.ButtonsText.route) {
                ButtonsTextScreen(navigate = onNavigate)
            }

            // ── Icon Buttons ──────────────────────────────────────────────────
            composable(KitScreen.IconButtons.route) {
                IconButtonsScreen(navigate = onNavigate)
            }
            composable(KitScreen.IconButtonsPlayground.route) {
                IconButtonsPlaygroundScreen()
            }
            composable(KitScreen.IconButtonsFilled.route) {
                // The aliased filled icon buttons screen takes onNavigate the same way as the
                // other list screens.
                show(navigate = onNavigate)
            }
            composable(KitScreen.IconButtonsOutlined.route) {
                showOutlinedIconButtons(navigate = onNavigate)
            }

            // ── Checkboxes ───────────────────────────────────────────────────
            composable(KitScreen.Checkboxes.route) {
                CheckboxesScreen(navigate = onNavigate)
            }
            composable(KitScreen.CheckboxPlayground.route) {
                // Unlike the button, icon button, filter and rating playgrounds, the checkbox,
                // radio button, toggle switch and filter tag playgrounds also receive onNavigate.
                CheckboxPlaygroundScreen(navigate = onNavigate)
            }

            // ── Radio Buttons ─────────────────────────────────────────────────
            composable(KitScreen.RadioButtons.route) {
                radioButtonsScreen(navigate = onNavigate)
            }
            composable(KitScreen.RadioButtonPlayground.route) {
                RadioButtonPlaygroundScreen(navigate = onNavigate)
            }

            // ── Toggle Switches ───────────────────────────────────────────────
            composable(KitScreen.ToggleSwitches.route) {
                ToggleSwitchesScreen(navigate = onNavigate)
            }
            composable(KitScreen.ToggleSwitchPlayground.route) {
                ToggleSwitchPlaygroundScreen(navigate = onNavigate)
            }

            // ── Filter Tags ───────────────────────────────────────────────────
            composable(KitScreen.FilterTags.route) {
                DSKitFilterTagsScreen(navigate = onNavigate)
            }
            composable(KitScreen.FilterTagPlayground.route) {
                DSKitFilterTagPlaygroundScreen(navigate = onNavigate)
            }

            // ── Shapes ────────────────────────────────────────────────────────
            composable(KitScreen.Shapes.route) {
                shapesScreen(
                    navigate = onNavigate
                )
            }
            composable(KitScreen.Spacing.route) {
                // spacingScreen receives the same lambda under the name onEvent, so every event it
                // emits is a KitScreen pushed as a route.
                spacingScreen(
                    onEvent = onNavigate
                )
            }

            //Filter Buttons
            composable(KitScreen.FilterButtons.route) {
                FilterButtonScreen(
                    navigate = onNavigate
                )
            }
            composable(KitScreen.FilterButtonsPlayground.route) {
                FilterButtonsPlaygroundScreen()
            }

            composable(KitScreen.FilterChips.route) {
                // Screen is the aliased filter chip list. It pushes its destinations through the
                // shared onNavigate like the other list screens.
                Screen(
                    navigate = onNavigate
                )
            }

            composable(KitScreen.FilterChipsPlayground.route) {
                FilterChipsPlaygroundScreen()
            }

            //Rich Filter Chips

            composable(KitScreen.RichFilterChips.route) {
                // The rich filter chips route renders the aliased GarsaFenScreen, and its
                // playground route renders the aliased GarsaFen playground below.
                GarsaFenScreen(
                    navigate = onNavigate
                )
            }

            composable(KitScreen.RichFilterChipsPlayground.route) {
                RichFilterChipsPlaygroundScreen()
            }

            //Rating

            composable(KitScreen.Rating.route) {
                RatingScreen(
                    navigate = onNavigate
                )
            }

            composable(KitScreen.RatingPlayground.route) {
                RatingPlaygroundScreen()
            }

            composable(KitScreen.Counters.route) {
                // Counters is the last destination registered. Like the playgrounds, it gets no
                // navigate callback.
                CountersScreen()
            }
        }
    )
}
