package app.android.extensions

import android.graphics.Bitmap
import android.util.Base64
import app.domain.util.Strings
import image.compress.EncodingOptions
import image.compress.EncodingType
import image.compress.ImageCompressOptions
import java.io.ByteArrayOutputStream

/**
 * Get Image as base 64 for specific config
 */
fun Bitmap.encodeToBase64(bitmapConfig: ImageCompressOptions): String {
    val byteOutputStream = ByteArrayOutputStream()
    // The quality is passed as given, so its range is whatever Bitmap.compress accepts for the
    // chosen format.
    compress(bitmapConfig.format, bitmapConfig.compressQuality.value, byteOutputStream)
    // NO_WRAP keeps the whole output on a single line with no line breaks.
    return Base64.encodeToString(byteOutputStream.toByteArray(), Base64.NO_WRAP)
}

/**
 * Converts to a base64 String when the config asks for it, otherwise returns null.
 */
fun Bitmap.encodeBitmapForConfig(
    bitmapConfig: ImageCompressOptions,
    encodingConfig: EncodingOptions
): String? {
    // Every other encoding type yields null and skips compressing the bitmap.
    if (encodingConfig.encodingType == EncodingType.BASE_64) {
        return Strings.normalize(encodeToBase64(bitmapConfig))
    }

    return null
}
