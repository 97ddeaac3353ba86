package app.view.ktx

import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.android.extensions.findActivity
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ViewAnimationSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children

/**
 * Returns the bounds of this [this@boundsInParent] view within its parent [ViewGroup] as a
 * [StateFlow]. The flow starts with an empty [Rect] and receives the bounds once the view
 * has been laid out.
 */
fun View.boundsInParent(scope: CoroutineScope): StateFlow<Rect> {
    // Each path sends exactly one Rect and then closes the channel, so the StateFlow moves from
    // the empty initial Rect to the laid-out bounds once and never updates again.
    return callbackFlow {
        var layoutListener: View.OnLayoutChangeListener? = null
        // A view already laid out with no pending layout will not fire a layout change soon, so
        // its bounds are read right away instead of waiting for a listener.
        if (isLaidOut && !isLayoutRequested) {
            launch {
                collectLaidOutBounds(this@boundsInParent, this@boundsInParent, channel = this@callbackFlow)
            }
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself on the first callback, so later layout passes
                    // never send a second value into a channel that is already closed.
                    view.removeOnLayoutChangeListener(this)
                    launch {
                        collectLaidOutBounds(
                            this@boundsInParent,
                            view,
                            channel = this@callbackFlow
                        )
                    }
                }
            }.also { layoutListener = it })
        }

        // Keeps the producer alive until the channel is closed by collectLaidOutBounds or the
        // scope is cancelled; without it callbackFlow would fail on return.
        awaitClose { layoutListener?.let { removeOnLayoutChangeListener(it) } }
    }.stateIn(scope, SharingStarted.Eagerly, Rect())
}

/**
 * Sends the drawing rect of [laidOutView], mapped into the coordinates of the parent
 * [ViewGroup] of [targetView], to the given channel and closes it.
 */
private suspend fun collectLaidOutBounds(
    targetView: View,
    laidOutView: View,
    channel: SendChannel<Rect>,
) {
    val parentView = findParentViewGroup(targetView)
    val parentRect = Rect()
        .apply(laidOutView::getDrawingRect)
        .apply {
            // With no ViewGroup ancestor the drawing rect stays in the view's own coordinates
            // instead of being mapped.
            parentView?.offsetDescendantRectToMyCoords(laidOutView, this)
        }

    channel.send(parentRect)
    // Closing after the single send ends the callbackFlow, which lets awaitClose return.
    channel.close()
}

/**
 * Returns the parent [ViewGroup] that contains the given [view] in its
 * parent [View] hierarchy.
 *
 * @return container [ViewGroup] or `null` if no container [ViewGroup] is found.
 */
private fun findParentViewGroup(view: View): ViewGroup? {
    var parent: ViewParent? = view.parent
    // Walks up past parents that are not ViewGroups; reaching the root without one yields null.
    while (parent != null && parent !is ViewGroup) {
        parent = parent.parent
    }
    return parent
}

/**
 * Collects the whole UI View hierarchy from [View], including
 * [View] itself.
 *
 * @return a flat [List] of [View]s.
 */
fun View.collectViewTree(): List<View> =
    when {
        // Children come before their parent in the result, so the root view is always the last
        // element.
        this is ViewGroup && this.childCount != 0 -> (this.children).toList()
            .flatMap { it.collectViewTree() } + this

        else -> listOf(this)
    }

/**
 * Filters the given list of View and returns a list with the
 * currently visible views on the screen.
 *
 * @return a filtered [List] of [View]s.
 */
fun List<View>.filterVisibleOnScreen(): List<View> {
    val visibleViews = mutableListOf<View>()
    fun View.isVisibleOnScreen(): Boolean {
        if (!isShown || !isAttachedToWindow) return false
        val globalRect = Rect()
        // getGlobalVisibleRect returns false when no part of the view is visible, for example when
        // it is fully clipped.
        val notTooSmall = getGlobalVisibleRect(globalRect)
        // Uses the whole display size from system resources, not the window, so a view outside its
        // window but inside the display still counts as in frame.
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        val displayHeight = Resources.getSystem().displayMetrics.heightPixels
        val screenRect = Rect(0, 0, displayWidth, displayHeight)
        val isInFrame = Rect.intersects(globalRect, screenRect)
        return notTooSmall && isInFrame
    }

    forEach {
        if (it.isVisibleOnScreen()) {
            visibleViews += it
        }
    }

    return visibleViews
}

/**
 * Returns the floating point value of a given resource id.
 */
fun Resources.getResourceFloat(resId: Int): Float {
    val tv = TypedValue()
    // Resolving references lets a resource that points to another resource still yield its final
    // float value.
    getValue(resId, tv, true)
    return tv.float
}

/**
 * The [Rect] for the screen bounds where this view should be drawn to.
 */
val View.screenBounds: Rect
    get() = screenLocation
        .let { location ->
            Rect(location.x, location.y, location.x + measuredWidth, location.y + measuredHeight)
        }

/**
 * The position of this view on the screen.
 */
val View.screenLocation: Point
    get() = IntArray(2)
        .also { this.getLocationOnScreen(it) }
        .let { location -> Point(location[0], location[1]) }

/**
 * Updates the system bars through the insets controller of the activity window hosting this view.
 */
fun View.resetSystemBars() {
    context.findActivity()
        ?.window
        ?.let { WindowCompat.getInsetsController(it, this) }
        ?.show(WindowInsetsCompat.Type.systemBars())
}

/**
 * Utility function that animates this View to make it appear as if it fell out of the view.
 * Simulate the fall of the View by giving it a translation in a destination position and setting
 * its alpha (transparency) to 0. After that fully hide the View [View.GONE]
 *
 * @param fallingTranslateY The desired Y translation (position) for this View when it reaches its `Fall Down` point
 * @param fallingDuration The duration for the `Fall Down` animation.
 */
fun View.animateFallOut(
    fallingTranslateY: Float,
    fallingDuration: Long,
    onCompletion: () -> Unit,
) {
    // Forces visibility first so the animation is seen even if the view was hidden or gone.
    visibility = View.VISIBLE
    ViewAnimationSet.Builder()
        .setTarget(this)
        .addTranslationY(fallingTranslateY)
        .addAlpha(0f)
        .setInterpolator(
            DecelerateInterpolator(1f)
        )
        .setInterpolator(
            BounceInterpolator() // Make it appear that view bounces shortly before hit the ground.
        )
        .setDuration(fallingDuration)
        .start {
            // The view is hidden before its translation and alpha are reset, so the reset is never
            // visible on screen.
            visibility = View.GONE
            // Restores translation and alpha so the next show starts from the normal position
            // rather than the fallen one.
            fadeOutAndHide()
            onCompletion()
        }
}

/**
 * Fades to alpha 0 while scaling, then sets alpha back to 1 but leaves the view gone, so a later
 * show starts fully opaque.
 */
fun View.animateScaleIn(
    scaleDuration: Long,
    scaleType: ViewAnimationSet.ScaleType,
    onCompletion: () -> Unit,
) {
    visibility = View.VISIBLE
    ViewAnimationSet.Builder()
        .setTarget(this)
        .addScale(scaleType)
        .addAlpha(0f)
        .setInterpolator(
            DecelerateInterpolator(1f)
        )
        .setDuration(scaleDuration)
        .start {
            onCompletion()
            alpha = 1f
            visibility = View.GONE
        }
}


/**
 * Resets the view's Y translation and alpha to their defaults.
 */
private fun View.fadeOutAndHide() {
    // The 10 ms duration makes the reset effectively instant while still using the same animation
    // path.
    ViewAnimationSet.Builder()
        .setTarget(this)
        .addTranslationY(0f)
        .addAlpha(1f)
        .setDuration(10)
        .start()
}

/**
 * Sets the background of this view to the drawable with the given [drawableId].
 *
 * @param drawableId the resource id of the background drawable.
 */
fun View.setBackgroundResource(@DrawableRes drawableId: Int) {
    background = ContextCompat.getDrawable(context, drawableId)
}

/**
 * Sets Alpha and Clickable state for a given View. [shouldEnable] active state (`true`, or `false`).
 */
fun View?.setEnabledAlpha(shouldEnable: Boolean) {
    this ?: return
    // The disabled alpha comes from a float resource, read through getResourceFloat rather than as
    // a dimension.
    val disabledAlpha = resources.getResourceFloat(R.dimen.disabled_alpha_value)
    this.alpha = if (shouldEnable) 1f else disabledAlpha
    // Only clickability changes; isEnabled is left untouched.
    this.isClickable = shouldEnable
}
