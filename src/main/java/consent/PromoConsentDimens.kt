package consent

import androidx.compose.ui.unit.dp

/**
 * Sizes used by the promotional consent screen layout.
 */
object PromoConsentDimens {
    // Minimum width of the remote consent illustration
    val spacing = 146.dp
}
