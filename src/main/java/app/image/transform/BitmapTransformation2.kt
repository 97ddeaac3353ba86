/*
 * Base for bitmap transformations in which any two instances with the same cacheKey are equal and
 * hash alike, whatever their class.
 */
package app.image.transform

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

abstract class BitmapTransformation : Transformation() {
    abstract override val cacheKey: String
    abstract override suspend fun transform(input: Bitmap, size: Size): Bitmap
    override fun equals(other: Any?) = this === other || (other is BitmapTransformation && cacheKey == other.cacheKey)
    override fun hashCode() = cacheKey.hashCode()
    override fun toString() = "${this::class.simpleName}(cacheKey=$cacheKey)"
}
