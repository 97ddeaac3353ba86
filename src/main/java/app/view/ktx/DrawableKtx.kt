/*
 * Converts a Coil Image to a Drawable and bounds it to a size-by-size square when size is
 * non-null.
 */
package app.view.ktx

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import coil3.Image
import coil3.asDrawable

fun Image.createSizedDrawable(size: Int?, resources: Resources): Drawable =
    asDrawable(resources).apply {
        size?.let {
            setBounds(Rect(0, 0, size, size))
        }
    }
