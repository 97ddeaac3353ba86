package app.listing.cell2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import gr.vallarel.utils.ColorResolver
import vallarel.sdk.domain.entities.common.HexColor

/**
 * Sets the background colour of a listing cell.
 *
 * When [hexColor] is `null`, falls back to the colour resolved from the
 * theme attribute [failsafe].
 * View must use a [android.graphics.drawable.GradientDrawable] background
 * for the colour to be applied.
 *
 * @param view The root view of the cell.
 * @param hexColor The hex colour, or null for theme fallback.
 * @param failsafe The theme attribute resource id used when [hexColor] is null
 *   (e.g. `R.attr.colorSurface`).
 */
fun setCellBackground(view: View, hexColor: HexColor?, failsafe: Int) {
    // A null colour falls back to the theme attribute. A non-null colour must parse as #RRGGBB or
    // #AARRGGBB, or Color.parseColor throws. The view's background must be a GradientDrawable, or
    // the cast below throws ClassCastException.
    val colour = if (hexColor == null) {
        ColorResolver.resolveColorAttr(view.context, failsafe)
    } else {
        Color.parseColor(hexColor.value)
    }
    (view.background as GradientDrawable).setColor(colour)
}

/**
 * Sets the text colour of a listing cell.
 *
 * When [hexColor] is `null`, falls back to the colour resolved from the
 * theme attribute [failsafe].
 *
 * @param hexColor The hex colour, or null for theme fallback.
 * @param failsafe The theme attribute resource id used when [hexColor] is null.
 */
fun TextView.setTextColorFromHex(hexColor: HexColor?, failsafe: Int) {
    // Same fallback rule as setCellBackground: theme attribute for null, otherwise the parsed hex,
    // which throws on malformed input.
    val colour = if (hexColor == null) {
        ColorResolver.resolveColorAttr(context, failsafe)
    } else {
        Color.parseColor(hexColor.value)
    }
    // Applied unconditionally, so a recycled TextView never keeps a previous cell's colour.
    setTextColor(colour)
}
