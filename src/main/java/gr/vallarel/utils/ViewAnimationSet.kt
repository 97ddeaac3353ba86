/*
 * Builds and runs a group of property animations on one view. The Builder records steps, and start
 * turns each step into an ObjectAnimator and plays them all together in a single AnimatorSet.
 * setTarget must be called before any add call, because steps added while the target is null are
 * dropped. Duration, interpolator and start delay apply to the set as a whole, and cancel stops
 * the most recently started set as well as any view Animation.
 */
package gr.vallarel.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator

class ViewAnimationSet private constructor(
    private val viewToAnimate: View,
    private val duration: Long?,
    private val startDelay: Long?,
    private val interpolator: Interpolator?,
    val animations: List<ObjectAnimator>
) {

    enum class ScaleType {
        UP, DOWN
    }

    /**
     * createAnimator builds a new ObjectAnimator on every call, so the same steps can produce
     * animators again on a later start.
     */
    sealed class AnimationStep {
        abstract fun createAnimator(view: View): ObjectAnimator
    }

    private class ScaleStep(
        private val scaleType: ScaleType,
        private val value: Float,
        private val isInfinite: Boolean,
        private val shouldReverse: Boolean
    ) : AnimationStep() {

        override fun createAnimator(view: View): ObjectAnimator = with(view) {
            when (scaleType) {
                // UP grows the view from half size to one and a half times its size, and DOWN
                // shrinks it from full size to half, on both axes, whatever the view's current
                // scale is.
                ScaleType.UP -> ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.5f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.5f)
                )

                ScaleType.DOWN -> ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f)
                )
            }.apply {
                // An infinite step never finishes, so the whole set keeps running until it is
                // cancelled; REVERSE only has an effect when the animator repeats.
                if (isInfinite) {
                    repeatCount = ValueAnimator.INFINITE
                }

                if (shouldReverse) {
                    repeatMode = ValueAnimator.REVERSE
                }
            }
        }
    }

    private class AlphaStep(
        private val value: Float,
        private val isInfinite: Boolean,
        private val shouldReverse: Boolean
    ) : AnimationStep() {

        /**
         * Given a single value, ofFloat animates from the view's current alpha to that value; for
         * example, going from 1 to 0 fades the view out.
         */
        override fun createAnimator(view: View): ObjectAnimator = ObjectAnimator
            .ofFloat(view, View.ALPHA, value)
            .apply {
                if (isInfinite) {
                    repeatCount = ValueAnimator.INFINITE
                }

                if (shouldReverse) {
                    repeatMode = ValueAnimator.REVERSE
                }
            }
    }

    private class TranslationStep(
        private val axes: Axis,
        private val value: Float,
        private val isInfinite: Boolean,
        private val shouldReverse: Boolean
    ) : AnimationStep() {

        override fun createAnimator(view: View): ObjectAnimator = with(view) {
            when(axes) {
                // Translation is measured from the view's layout position, so a value of 0 moves
                // the view back to where layout placed it.
                Axis.Y -> ObjectAnimator.ofFloat(this,  View.TRANSLATION_Y, value)
                Axis.X -> ObjectAnimator.ofFloat(this,  View.TRANSLATION_X, value)
            }.apply {
                if (isInfinite) {
                    repeatCount = ValueAnimator.INFINITE
                }

                if (shouldReverse) {
                    repeatMode = ValueAnimator.REVERSE
                }
            }
        }
    }

    data class Builder(
        private var viewToAnimate: View? = null,
        private var duration: Long? = null,
        private var interpolator: Interpolator? = null,
        private var startDelay: Long = 0L
    ) {

        /**
         * Steps build up across calls and start does not clear them, so a second start replays
         * every step added so far.
         */
        private val steps = arrayListOf<AnimationStep>()

        /**
         * Holds only the most recently started set, so cancel cannot reach sets started by earlier
         * calls to start.
         */
        private var runningSet: AnimatorSet? = null

        fun setTarget(view: View) = apply {
            this.viewToAnimate = view
        }

        fun setDuration(value: Long) = apply {
            this.duration = value
        }

        fun setInterpolator(value: Interpolator) = apply {
            this.interpolator = value
        }

        fun addAlpha(
            value: Float,
            isInfinite: Boolean = false,
            shouldReverse: Boolean = false
        ) = apply {
            // Does nothing when no target has been set yet, and the same holds for the other add
            // methods.
            viewToAnimate?.let { steps.add(AlphaStep(value, isInfinite, shouldReverse)) }
        }

        fun addTranslationY(
            value: Float,
            isInfinite: Boolean = false,
            shouldReverse: Boolean = false
        ) = apply {
            viewToAnimate?.let { steps.add(TranslationStep(Axis.Y, value, isInfinite, shouldReverse)) }
        }

        fun addScale(scaleType: ScaleType) = apply {
            viewToAnimate?.let { steps.add(ScaleStep(scaleType, 0f, false, false)) }
        }

        fun start(onAnimationCompleted: () -> Unit = {}) {
            // Without a target nothing is started, and onAnimationCompleted is never called.
            viewToAnimate?.let {
                val animatorSet = AnimatorSet()
                runningSet = animatorSet

                val animationSet = ViewAnimationSet(
                    viewToAnimate = it,
                    duration = duration,
                    startDelay = startDelay,
                    interpolator = interpolator,
                    animations = steps
                        .map { step -> step.createAnimator(it) }
                )

                with(animatorSet) {
                    setInterpolator(this@Builder.interpolator)
                    // The set passes its duration and interpolator on to every child animator. A
                    // null duration falls back to 300 ms.
                    setDuration(this@Builder.duration ?: 300L)
                    setStartDelay(this@Builder.startDelay)
                    // Every step begins at the same moment with the same duration, rather than
                    // running one after another.
                    playTogether(animationSet.animations)
                    // The listener is attached before start(). onAnimationEnd also fires after a
                    // cancel; with an infinite step the set never ends on its own, so the
                    // completion callback runs only once the set is cancelled.
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator) = Unit
                        override fun onAnimationEnd(animator: Animator) {
                            onAnimationCompleted.invoke()
                        }
                        override fun onAnimationCancel(animator: Animator) = Unit
                        override fun onAnimationStart(animator: Animator) = Unit
                    })
                    animatorSet.start()
                }

            }
        }

        /**
         * clearAnimation affects only view Animations, so the set started here is cancelled
         * as well.
         */
        fun cancel() {
            runningSet?.cancel()
            viewToAnimate?.clearAnimation()
        }
    }

    private enum class Axis {
        Y, X
    }
}
