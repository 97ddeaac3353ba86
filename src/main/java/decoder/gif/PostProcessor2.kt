package decoder.gif

import android.graphics.Canvas

interface PostProcessor2 {
    /**
     * Receives a canvas to draw on and returns a PixelOpacity.
     */
    fun process(canvas: Canvas): PixelOpacity
}
