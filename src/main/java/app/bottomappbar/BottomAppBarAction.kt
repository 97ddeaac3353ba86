package app.bottomappbar

sealed interface BottomAppBarAction {
    object NoAction : BottomAppBarAction

    /**
     * onAnimationEnd is required; animateBackButton defaults to false.
     */
    class AnimateBack(
        val animateBackButton: Boolean = false,
        val onAnimationEnd: () -> Unit,
    ) : BottomAppBarAction
}
