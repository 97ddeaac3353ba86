/*
 * Holds one shared composable lambda that renders an installments counter entry for a value.
 */
package app.section

import androidx.compose.runtime.Composable

internal object InstallmentsCardSingletons {
    val installmentsCardContent: @Composable (Int) -> Unit = { counterValue ->
        InstallmentsCardImagesCounterEntry(
            newCounterValue = counterValue,
        )
    }
}
