package ui.buybox

import y3.i_2
import y3.x_2

/**
 * Values come from i_2.w and x_2.f; the object is private, so only this file can reach them.
 */
private object BuyBoxDimens {
    val spacing = i_2.w(24)
    val animationDuration = x_2.f(40)
}
