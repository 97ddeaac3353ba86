/*
 * Builds a Paint whose shader draws the input scaled to fill the output and centered, so any shape
 * drawn with it gets a center crop.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import coil.decode.DecodeUtils
import coil.size.Scale

fun createCenterCropPaint(input: Bitmap, outputWidth: Int, outputHeight: Int): Paint {
    val matrix = Matrix()

    // FILL takes the larger of the two ratios. For example, 200x100 into 50x50 gives 0.5, so the
    // image becomes 100x50 and dx is -25.
    val scale = DecodeUtils.computeSizeMultiplier(
        input.width,
        input.height,
        outputWidth,
        outputHeight,
        Scale.FILL,
    ).toFloat()

    val dx = (outputWidth - input.width * scale) / 2f
    val dy = (outputHeight - input.height * scale) / 2f
    matrix.setTranslate(dx, dy)
    matrix.preScale(scale, scale)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    shader.setLocalMatrix(matrix)

    paint.shader = shader
    return paint
}
