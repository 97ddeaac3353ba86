/*
 * Supplies the transitionSpec for a Boolean-keyed AnimatedContent. Each time a transition starts,
 * it reads a shared mutable flag to pick the slide direction.
 */
package addtocart

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState

// Slides the new content up while the flag is set and down otherwise, fading at the same time.
class StepperTransitionSpec(
    private val transitionDirection: MutableState<Boolean>,
) : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    /**
     * The flag is read when the transition is built, not captured at construction. The caller must
     * update it before changing the target state, or the previous direction is used.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        return if (transitionDirection.value) {
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up) + fadeIn() togetherWith
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up) + fadeOut()
        } else {
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Down) + fadeIn() togetherWith
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down) + fadeOut()
        }
    }
}
