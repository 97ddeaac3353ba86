package navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Add the [Composable] [route] to this [NavGraphBuilder]
 * @param route route for the destination
 * @param typeMap map any custom type argument types with corresponding [NavType]
 * @param deepLinks list of deep links to associate with the destinations
 * @param enterTransition callback to determine the destination's enter transition
 * @param exitTransition callback to determine the destination's exit transition
 * @param popEnterTransition callback to determine the destination's popEnter transition
 * @param popExitTransition callback to determine the destination's popExit transition
 * @param sizeTransform callback to determine the destination's sizeTransform transition
 * @param content composable for the destination
 */
public fun <T : Any> NavGraphBuilder.addComposable(
    route: KClass<T>,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>>,
    deepLinks: List<NavDeepLink>,
    enterTransition: (
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
    )? = null,
    exitTransition: (
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = null,
    popEnterTransition: (
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
    )? = enterTransition,
    popExitTransition: (
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = exitTransition,
    sizeTransform: (
        AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform?
    )? = null,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    // getNavigator throws if no ComposeNavigator is registered on this graph's provider. The
    // controllers built by NavControllerFactory always register one.
    val navigator = provider.getNavigator(ComposeNavigator::class.java)
    // Route arguments come from the route class. Any argument of a custom type needs an entry in
    // typeMap, mapped to its NavType.
    val destination = ComposeDestination(
        navigator = navigator,
        route = route,
        typeMap = typeMap,
        content = content
    )
    // Every link is attached before the destination joins the graph. An empty list leaves the
    // destination reachable only by its route.
    for (deepLink in deepLinks) {
        destination.addDeepLink(deepLink)
    }
    destination.apply {
        this.enterTransition = enterTransition
        this.exitTransition = exitTransition
        // Pop transitions default to the enter and exit callbacks. Passing only those two makes
        // back navigation animate the same way as forward navigation.
        this.popEnterTransition = popEnterTransition
        this.popExitTransition = popExitTransition
        this.sizeTransform = sizeTransform
    }
    // Added last, so the graph only ever receives a fully configured destination.
    destination(destination)
}


/**
 * Add the [Composable] [route] to this [NavGraphBuilder].
 * @param route route for the destination
 * @param arguments list of arguments to associate with destination
 * @param deepLinks list of deep links to associate with the destinations
 * @param enterTransition callback to determine the destination's enter transition
 * @param exitTransition callback to determine the destination's exit transition
 * @param popEnterTransition callback to determine the destination's popEnter transition
 * @param popExitTransition callback to determine the destination's popExit transition
 * @param sizeTransform callback to determine the destination's sizeTransform transition
 * @param content composable for the destination
 */
public fun NavGraphBuilder.addComposableWithArguments(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    enterTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
    )? = null,
    exitTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = null,
    popEnterTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
    )? = enterTransition,
    popExitTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = exitTransition,
    sizeTransform: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform?
    )? = null,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    val navigator = provider.getNavigator(ComposeNavigator::class.java)
    // A String route carries no type information, so every argument must be supplied explicitly
    // through arguments.
    val destination = ComposeDestination(
        navigator,
        route,
        content
    )
    // Each argument is registered under its name, and its NavArgument carries the type, default
    // and nullability.
    for (argument in arguments) {
        destination.addArgument(argument.name, argument.argument)
    }
    for (deepLink in deepLinks) {
        destination.addDeepLink(deepLink)
    }
    destination.apply {
        this.enterTransition = enterTransition
        this.exitTransition = exitTransition
        this.popEnterTransition = popEnterTransition
        this.popExitTransition = popExitTransition
        this.sizeTransform = sizeTransform
    }
    destination(destination)
}
