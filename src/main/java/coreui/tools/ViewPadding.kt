/*
 * Per-edge padding held as plain integers, with every edge zero by default.
 */
package coreui.tools

data class ViewPadding(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0,
)
