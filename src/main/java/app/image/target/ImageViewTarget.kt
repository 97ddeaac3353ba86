/*
 * Adapts DrawableTarget to an ImageView by reading and setting the view's drawable, so the
 * inherited animation syncing acts on what the view shows. Targets wrapping the same view are
 * equal and hash alike.
 */
package app.image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

  open class ImageViewTarget(override val view: ImageView) : DrawableTarget<ImageView>() {

    override val drawable: Drawable?
        get() = view.drawable

    override fun setDrawable(drawable: Drawable?) {
      view.setImageDrawable(drawable)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int = view.hashCode()

    override fun toString(): String = "ImageViewTarget(view=$view)"

  }
