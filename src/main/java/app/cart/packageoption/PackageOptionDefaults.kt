/*
 * Holds the fixed 32 dp size for each package option's icon.
 */
package app.cart.packageoption

import androidx.compose.ui.unit.dp

internal object PackageOptionDefaults {
    internal val ICON_SIZE = 32.dp
}
