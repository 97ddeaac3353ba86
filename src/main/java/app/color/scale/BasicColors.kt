package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Basic HEX colors.
 */
class BasicColors {
  /**
   * Values are packed ARGB longs: the leading ff byte is full alpha, so Color(0xff101010) is
   * opaque #101010.
   */
  companion object {
    /**
     * HEX: #101010
     */
    val dark: Color = Color(0xff101010)

    /** HEX #ffffff */
    val white: Color = Color(0xffffffff)
  }
}
