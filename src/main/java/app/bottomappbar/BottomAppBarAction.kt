package app.bottomappbar

import effects.ActionEffect

/** The bottom bar's one-off effects, held in DefaultBottomAppBarState.items. */
sealed interface BottomAppBarAction : ActionEffect {
    object NoAction : BottomAppBarAction

    /**
     * onAnimationEnd is required; animateBackButton defaults to false.
     */
    class AnimateBack(
        val animateBackButton: Boolean = false,
        val onAnimationEnd: () -> Unit,
    ) : BottomAppBarAction
}
