package decoder.gif

import android.graphics.Canvas

interface PostProcessor2 {
    /**
     * Receives a canvas to draw on and returns a ProcessResult.
     */
    fun process(canvas: Canvas): ProcessResult
}
