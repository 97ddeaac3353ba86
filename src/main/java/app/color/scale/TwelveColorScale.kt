/*
 * Bundles twelve colors in a data class, and the generated equals, hashCode and copy cover only
 * the twelve constructor slots, not strong or primary.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Twelve color scale.
 **/
data class TwelveColorScale(
  val zero: Color,
  val one: Color,
  val two: Color,
  val three: Color,
  val four: Color,
  val five: Color,
  val six: Color,
  val seven: Color,
  val eight: Color,
  val nine: Color,
  val ten: Color,
  val eleven: Color,
) {
  /** The strongest shade (slot zero), for primary text. */
  val strong: Color get() = zero
  val primary: Color get() = zero

  /**
   * Prints all twelve slots in order after a literal prefix.
   */
  override fun toString() =
    "VallarelTwelveColorScale(zero=$zero, one=$one, two=$two, three=$three, four=$four, five=$five, six=$six, seven=$seven, eight=$eight, nine=$nine, ten=$ten, eleven=$eleven)"
}
