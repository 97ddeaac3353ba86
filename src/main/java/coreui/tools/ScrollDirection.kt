/*
 * Vertical direction returned by ScrollDirectionDetector.trackScroll and checked by
 * ScrollEventDispatcher.
 */
package coreui.tools

internal enum class ScrollDirection {
    UP,
    DOWN,
}
