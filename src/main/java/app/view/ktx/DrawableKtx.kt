package app.view.ktx

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import image.loader.defaults.ImageResult
import image.loader.defaults.toDrawable

fun ImageResult.createSizedDrawable(size: Int?, resources: Resources): Drawable =
    toDrawable(resources).apply {
        // A null size keeps the drawable's existing bounds.
        size?.let {
            setBounds(Rect(0, 0, size, size))
        }
    }
