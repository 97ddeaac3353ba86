/*
 * Holds three dp pill sizes, declared medium, large, then small.
 */
package app.ui.topspecs

import androidx.compose.ui.unit.dp

internal object PillDimens {
    val sizeMedium = 24.dp
    val sizeLarge = 40.dp
    val sizeSmall = 18.dp
}
