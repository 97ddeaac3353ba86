/*
 * Names one of two edges, start or end, as an enum.
 */
package app.ui.checkbox

enum class EdgePosition {
	START,
	END,
}
