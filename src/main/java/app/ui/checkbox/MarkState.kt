/*
 * Chooses whether a mark handles taps through an optional callback or only displays state.
 */
package app.ui.checkbox

sealed class MarkState {
	data class Checkable(
		val onCheckedChanged: ((Boolean) -> Unit)?
	) : MarkState()

	data object Indicator : MarkState()
}
