/*
 * Draws a cover image and, when shouldShowOverlay is set, paints a horizontal gradient over the
 * drawable's dirty bounds; onSizeChanged builds the shader from the width and onDraw uses it.
 */
package gr.vallarel.ui.listing

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class BookCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {
    var shouldShowOverlay = false

    private var overlayShader: Shader? = null
    private val overlayPaint = Paint().apply { isAntiAlias = false }
    private val gradientColors = intArrayOf(
        0x26000000, 0x1affffff, 0x33ffffff,
        0x1af4f4f4, 0x1af4f4f4
    )
    private val gradientPositions = floatArrayOf(0.02f, 0.03f, 0.04f, 0.07f, 0.99f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (overlayShader != null) {
            drawable?.dirtyBounds?.also { canvas.drawRect(it, overlayPaint) }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The flag is read only on resize, so changing it later waits for the next size change; a
        // zero width clears the shader.
        if (w > 0 && shouldShowOverlay) {
            // For w = 300 the stops fall at x = 6, 9, 12, 21 and 297, and CLAMP extends the end
            // colors past them.
            overlayShader = LinearGradient(
                0f, 0f, w.toFloat(), 0f, gradientColors,
                gradientPositions, Shader.TileMode.CLAMP
            )
            overlayPaint.shader = overlayShader
        } else {
            overlayShader = null
            overlayPaint.shader = null
        }
    }
}
