/*
 * Holds validated settings for compressing a Bitmap: format, quality, requested width and height,
 * and a file size. The private constructor forces creation through build, which returns null
 * unless every nullable argument is present and all sizes are positive.
 */
package image.compress

import android.graphics.Bitmap

class ImageCompressOptions private constructor(
    val format: Bitmap.CompressFormat,
    val compressQuality: ImageQuality,
    val reqWidth: Int,
    val reqHeight: Int,
    val fileSize: Int
) {
    companion object {
        fun build(
            format: Bitmap.CompressFormat?,
            compressQuality: ImageQuality?,
            reqWidth: Int?,
            reqHeight: Int?,
            fileSize: Int
        ): ImageCompressOptions? {
            format?.let {
                if (fileSize <= 0)
                    return null
                reqWidth?.let { width ->
                    reqHeight?.let { height ->
                        if (width <= 0 || height <= 0)
                            // For example, reqWidth 0 or reqHeight -1 yields null even when every
                            // other argument is valid.
                            return null
                        compressQuality?.let {
                            return ImageCompressOptions(format, it, width, height, fileSize)
                        } ?: return null
                    } ?: return null
                } ?: return null
            } ?: return null
        }
    }
}
