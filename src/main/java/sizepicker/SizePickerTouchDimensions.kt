/*
 * Holds the shared minimum touch target size for the size picker.
 */
package sizepicker

import androidx.compose.ui.unit.dp

internal object SizePickerTouchDimensions {
    val touchTargetSize = 48.dp
}
