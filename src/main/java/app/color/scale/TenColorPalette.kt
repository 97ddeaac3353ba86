package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Despite the class name, eleven colors are defined, color1 to color11, running dark to light.
 */
class TenColorPalette {
  companion object {
    /** HEX: #42272c */
    val color1: Color = Color(0xff42272c)

    /** HEX: #6c3333 */
    val color2: Color = Color(0xff6c3333)

    /** HEX: #93423e */
    val color3: Color = Color(0xff93423e)

    /** HEX: #9e3833 */
    val color4: Color = Color(0xff9e3833)

    /** HEX: #c03530 */
    val color5: Color = Color(0xffc03530)

    /** HEX: #e21915 */
    val color6: Color = Color(0xffe21915)

    /** HEX: #ef5754 */
    val color7: Color = Color(0xffef5754)

    /** HEX: #f38583 */
    val color8: Color = Color(0xfff38583)

    /** HEX: #efb9b8 */
    val color9: Color = Color(0xffefb9b8)

    /** HEX: #f7cfcf */
    val color10: Color = Color(0xfff7cfcf)

    /** HEX: #ffebeb */
    val color11: Color = Color(0xffffebeb)
  }

}
