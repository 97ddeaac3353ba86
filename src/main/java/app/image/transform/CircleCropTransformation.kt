/*
 * Crops a bitmap to a circle: the shorter side sets the diameter, and the center-crop paint fills
 * a disc of that size on a new bitmap, with nothing drawn outside it.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import coil3.size.Size
import kotlin.math.min

class CircleCropTransformation : BitmapTransformation() {

    override val cacheKey: String = CircleCropTransformation::class.qualifiedName.toString()

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val diameter = min(input.width, input.height)
        // A null config falls back to ARGB_8888. For example, a 300x200 input yields a 200x200
        // output.
        val output = Bitmap.createBitmap(diameter, diameter, input.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)

        val paint = createCenterCropPaint(input, diameter, diameter)

        val radius = diameter / 2f
        canvas.drawCircle(radius, radius, radius, paint)

        return output
    }
}
