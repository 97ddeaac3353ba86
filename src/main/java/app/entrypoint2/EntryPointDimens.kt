/*
 * Holds a single shared Compose dimension: a spacing value of 54 dp.
 */
package app.entrypoint2

import androidx.compose.ui.unit.dp

object EntryPointDimens {
    val spacing = 54.dp
}
