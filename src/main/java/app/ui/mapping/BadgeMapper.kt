package app.ui.mapping

import androidx.compose.ui.graphics.Color
import vallarel.sdk.domain.entities.common.Badge

private fun Int.toColor2() = Color(this)

/**
 * Returns null when text color or text is missing; a missing icon becomes an empty string, and the
 * wave color falls back to the background color.
 */
internal fun Badge.toWavyShapeUiItem(): WavyShapeUiItem? {
    // Checked before any color is parsed, so a badge without a text color yields null
    val textColorValue = textColor?.value ?: return null
    return WavyShapeUiItem(
        text = text ?: return null,
        icon = icon?.url ?: "",
        backgroundColor = android.graphics.Color.parseColor(
            backgroundColor.value
        ).toColor2(),
        textColor = android.graphics.Color.parseColor(
            textColorValue
        ).toColor2(),
        waveColor = android.graphics.Color.parseColor(
            secondaryBackgroundColor?.value ?: backgroundColor.value
        ).toColor2()
    )
}
