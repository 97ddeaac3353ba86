package app.android.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.niobiumlabs.android.apps.vallarel.R
import l4.a_2
import l4.b_2

fun Drawable.applyDarkOverlay(context: Context) {
    // Lays a translucent black over the drawable's own pixels.
    colorFilter = a_2.a(
        ContextCompat.getColor(context, R.color.black_08),
        b_2.SRC_OVER
    )
}

fun Context.getThemeDrawable(colorRes: Int): Drawable? {
    val attrValue = TypedValue()
    // Passing true resolves references, so resourceId names the final drawable.
    theme.resolveAttribute(colorRes, attrValue, true)
    return ContextCompat.getDrawable(this, attrValue.resourceId)
}

fun Drawable?.setTintColor(color: Int) {
    // mutate() keeps the filter from reaching other drawables that share the same constant state.
    if (this != null && this.mutate() != null) {
        this.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }
}
