/*
 * Helpers that tint or darken drawables with color filters, and one that loads a drawable through
 * a theme attribute.
 */
package app.android.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.niobiumlabs.android.apps.vallarel.R
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

fun Drawable.applyDarkOverlay(context: Context) {
    // SRC_ATOP draws the overlay color only over the drawable's non-transparent pixels.
    colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
        ContextCompat.getColor(context, R.color.black_08),
        BlendModeCompat.SRC_ATOP
    )
}

fun Context.getThemeDrawable(colorRes: Int): Drawable? {
    val attrValue = TypedValue()
    // With resolveRefs set to true, resourceId holds the final resource after references are
    // followed.
    theme.resolveAttribute(colorRes, attrValue, true)
    return ContextCompat.getDrawable(this, attrValue.resourceId)
}

fun Drawable?.setTintColor(color: Int) {
    if (this != null && this.mutate() != null) {
        // SRC_IN repaints every non-transparent pixel in the given color and keeps its alpha.
        this.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }
}
