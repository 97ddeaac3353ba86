package app.image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil3.Image as ImageResult
import coil3.asDrawable as toDrawable

/**
 * A wrapper for view targets that operate on [Drawable]s.
 */
abstract class DrawableTarget<T : View> : ViewTarget<T>, DefaultLifecycleObserver {

    /** Return the view's current drawable. */
    abstract val drawable: Drawable?

    /** Update the view with [drawable]. */
    abstract fun setDrawable(drawable: Drawable?)

    /** Whether the current drawable's animation should run. */
    private var isStarted = false

    /**
     * Clearing the flag before syncing stops any running animation while the owner is stopped.
     */
    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        syncAnimation()
    }

    /**
     * Setting the flag first lets a drawable that is already shown resume its animation once the
     * owner starts.
     */
    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        syncAnimation()
    }

    override fun onSuccess(result: ImageResult) {
        setImage(result)
    }

    override fun onError(error: ImageResult) {
        setImage(error)
    }

    override fun onPlaceholder(placeholder: ImageResult) {
        setImage(placeholder)
    }

    /** Starts or stops the animation of [drawable] according to [isStarted]. */
    protected fun syncAnimation() {
        // Drawables that are not animatable are left alone, and a null drawable is a no-op.
        val animatable = drawable as? Animatable ?: return
        if (isStarted) animatable.start() else animatable.stop()
    }

    /** Configure the target's view with [image]. */
    protected fun setImage(image: ImageResult?) {
        // Set the image.
        val currDrawable = image?.toDrawable(view.resources)
        (drawable as? Animatable)?.stop()
        // The old drawable's animation is stopped before it is replaced, so it never keeps running
        // off screen.
        setDrawable(currDrawable)
        // The new drawable starts only if the owner is already started. Otherwise it waits for the
        // start callback.
        syncAnimation()
    }
}
