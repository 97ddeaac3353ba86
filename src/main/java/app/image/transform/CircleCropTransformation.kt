package app.image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import q9.i_2
import w9.b_2
import kotlin.math.min

class CircleCropTransformation : BitmapTransformation() {

    /**
     * The key comes from the class name, so all instances compare equal.
     */
    override val cacheKey: String = CircleCropTransformation::class.qualifiedName.toString()

    override suspend fun transform(input: Bitmap, size: i_2): Bitmap {
        // The shorter side sets the diameter. For example, a 300x200 input gives a 200x200 output
        // with radius 100.
        val diameter = min(input.width, input.height)
        val output = Bitmap.createBitmap(diameter, diameter, b_2.c(input))

        val canvas = Canvas(output)

        val paint = createCenterCropPaint(input, diameter, diameter)

        val radius = diameter / 2f
        canvas.drawCircle(radius, radius, radius, paint)

        return output
    }
}
