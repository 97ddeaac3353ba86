/*
 * The touch kinds ClickDetector passes to onTap; CLICK is the only one.
 */
package app.fragment

enum class TouchAction {
	CLICK
}
