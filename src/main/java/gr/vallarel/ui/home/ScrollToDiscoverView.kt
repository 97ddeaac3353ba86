/*
 * Shows an overlay hint whose hand and arrow images slide across it, then fades it away on
 * request. The view inflates its own layout into itself. startHintAnimation makes it visible,
 * fades it from alpha 0 to 1 over 800 ms, and starts two ViewAnimations builders that it keeps in
 * fields. fadeOutHint fades to alpha 0 over 300 ms. Only when that fade ends does it hide the view
 * and cancel whichever builders the fields hold.
 */
package gr.vallarel.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import bi.ScrollToDiscoverBinding
import gr.vallarel.utils.ViewAnimations

class ScrollToDiscoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private companion object {
        const val DISMISS = 0f
        const val INIT = 0f
        const val SHOW = 1f
        const val IMAGE_MOVE_X = -150f
        const val IMAGE_MOVE_Y = 370f
    }

    private val binding: ScrollToDiscoverBinding =
        ScrollToDiscoverBinding.inflate(LayoutInflater.from(context), this, true)

    private var handAnimation: ViewAnimations.AnimationBuilder? = null
    private var arrowAnimation: ViewAnimations.AnimationBuilder? = null

    fun fadeOutHint() {
        animate()
            .alpha(DISMISS)
            .setDuration(300)
            .withEndAction {
                visibility = GONE
                handAnimation?.cancel()
                arrowAnimation?.cancel()
            }
            .start()
    }

    fun startHintAnimation() {
        visibility = VISIBLE
        alpha = INIT

        animate()
            .alpha(SHOW)
            .setDuration(800)
            .start()

        // The hand gets −150 on x and 370 on y over 1000 ms. The arrow below gets −150 on x and 0
        // on y over 2000 ms, so the hand settles first.
        val hand = ViewAnimations.AnimationBuilder()
        handAnimation = hand
        hand
            .target(binding.hand)
            .translationX(IMAGE_MOVE_X, true, true)
            .translationY(IMAGE_MOVE_Y, true, true)
            .interpolator(DecelerateInterpolator(1f))
            .duration(1000)
            .start()

        val arrow = ViewAnimations.AnimationBuilder()
        arrowAnimation = arrow
        arrow
            .target(binding.arrow)
            .translationX(IMAGE_MOVE_X, true)
            .translationY(0f, true)
            .interpolator(DecelerateInterpolator(1f))
            .duration(2000)
            .start()
    }

}
