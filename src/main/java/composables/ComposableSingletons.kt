/*
 * Holds a shared composable text slot that draws nothing for any string.
 */
package composables

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  val emptyTextContent: @Composable (String) -> Unit = { }
}
