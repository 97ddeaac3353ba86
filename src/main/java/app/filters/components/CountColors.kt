/*
 * Pairs the background and text colors used to draw a filter count.
 */
package app.filters.components

import androidx.compose.ui.graphics.Color

class CountColors(val backgroundColor: Color, val textColor: Color)
