/*
 * Fixed layout values for the campaigns counter card: 8dp rounded corners, no elevation, a 72dp
 * height, 16dp side padding and 4dp counter spacing.
 */
package campaigns

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Default shape, elevation and sizes of the campaigns counter card. */
object CampaignsCounterCardDefaults {
    val shape: Shape = RoundedCornerShape(8.dp)
    val elevation: CardElevation
        /**
         * This is a composable getter because CardDefaults.cardElevation can only be called during
         * composition.
         */
        @Composable get() = CardDefaults.cardElevation(defaultElevation = 0.dp)
    val height = 72.dp
    val horizontalPadding = 16.dp
    val counterSpacing = 4.dp
}
