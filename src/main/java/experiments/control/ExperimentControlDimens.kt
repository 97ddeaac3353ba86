/*
 * Holds a private sheet height of 300 dp, usable only here.
 */
package experiments.control

import androidx.compose.ui.unit.dp

private object ExperimentControlDimens {
    val sheetHeight = 300.dp
}
