/*
 * Decodes images from file paths, content URIs and URLs at reduced sample sizes, and turns bitmaps
 * into drawables, letterboxed copies and saved files. The URI decoders make two passes over
 * separate streams: a bounds-only decode fills outWidth and outHeight, calculateInSampleSize picks
 * a divisor, and a second decode yields the smaller bitmap. decodeRotatedBitmapFromUri also reads
 * the EXIF rotation first through readExifRotation. The icon helpers share Coil's singleton loader
 * and suspend until each request finishes.
 */
package gr.vallarel.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import image.compress.ImageCompressOptions
import coil3.request.ImageRequest
import coil3.request.transformations
import vallarel.sdk.domain.entities.media.UrlImage
import coil3.asDrawable
import coil3.SingletonImageLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import kotlin.math.max
import kotlin.math.min

/**
 * Picks the largest power of two for which both sampled dimensions stay at or above the request.
 * Example: 4000x3000 with 1000x1000 gives halves 2000 and 1500; 1 passes and becomes 2, then 1000
 * and 750 fail, so the result is 2, decoding 2000x1500. For 500x3000 the half width 250 already
 * fails, so the result stays 1.
 */
private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {



    val height = options.outHeight



    val width = options.outWidth



    var inSampleSize = 1







    if (height > reqHeight || width > reqWidth) {



        val halfHeight = height / 2



        val halfWidth = width / 2







        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {



            inSampleSize *= 2



        }



    }







    return inSampleSize



}



/**
 * StateListDrawable uses the first matching entry, and the empty state set matches everything, so
 * the selected icon must be added before the default. The two icons load one after the other, and
 * a failed load adds a null drawable for its state.
 */
suspend fun extractSvgListDrawable(urlDefault: String, urlSelected: String, context: Context, iconSize: Int): StateListDrawable {



    val states = StateListDrawable()







    val selected = getSvgIcon(urlSelected, context, iconSize)



    val default = getSvgIcon(urlDefault, context, iconSize)







    states.addState(intArrayOf(android.R.attr.state_selected), selected)



    states.addState(intArrayOf(), default)







    return states



}







/**
 * Requests url at iconSize x iconSize pixels, with an optional circle crop, and returns null when
 * the result has no image. Nothing in this method is specific to SVG.
 */
suspend fun getSvgIcon(url: String, context: Context, iconSize: Int, rounded: Boolean = false): Drawable? {



    val loader = SingletonImageLoader.get(context)







    val request = ImageRequest.Builder(context)



        .data(url)



        .size(coil3.size.Size(coil3.size.Dimension.Pixels(iconSize), coil3.size.Dimension.Pixels(iconSize)))



        .apply {



            if (rounded) transformations(coil3.transform.CircleCropTransformation())



        }.build()







    val res = loader.execute(request)



    return res.image?.asDrawable(context.resources)



}







/**
 * Uses the same two passes, but the sample size is the smaller of the width and height ratios, at
 * least 1. For example, 4000x3000 with 1000x1000 gives min(4, 3) = 3, which need not be a power of
 * two. An image smaller than the request gives 0, which clamps to 1.
 */
fun decodeSampledBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {



    return try {



        val options = BitmapFactory.Options()



        options.inJustDecodeBounds = true



        // With inJustDecodeBounds set, this call only fills outWidth and outHeight, and its return
        // value is ignored.
        BitmapFactory.decodeFile(path, options)







        // Raw height and width of image



        val width = options.outWidth



        val height = options.outHeight



        val inSampleSize = max(1, min(width / reqWidth, height / reqHeight))







        // Decode bitmap with inSampleSize set



        options.inJustDecodeBounds = false



        options.inSampleSize = inSampleSize



        options.inPurgeable = true



        BitmapFactory.decodeFile(path, options)







    } catch (e: IOException) {



        // ignore



        null



    }



}



/**
 * Returns null for a null URI, for a stream that can't be opened, for a failed decode, or for any
 * exception.
 */
fun decodeSampledBitmapFromUri(



    contentResolver: ContentResolver,



    imageUri: Uri?,



    reqWidth: Int,



    reqHeight: Int



): Bitmap? {



    return try {



        var imageStream: InputStream? = null



        val options = BitmapFactory.Options()



        options.inJustDecodeBounds = true



        // The bounds pass consumes this stream, so it is closed and a second stream is opened for
        // the pixel decode.
        imageStream = contentResolver.openInputStream(imageUri ?: return null) ?: return null



        BitmapFactory.decodeStream(imageStream, null, options)



        imageStream?.close()



        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)



        options.inJustDecodeBounds = false



        imageStream = contentResolver.openInputStream(imageUri) ?: return null



        val b = BitmapFactory.decodeStream(imageStream, null, options)







        val scaledBitmap = b ?: run { imageStream?.close(); return null }



        imageStream?.close()







        Bitmap.createBitmap(



            scaledBitmap,



            0,



            0,



            scaledBitmap.width,



            scaledBitmap.height



        )



    } catch (e: Exception) {



        null



    }



}



/**
 * The sample size is chosen against the stored, unrotated dimensions.
 */
fun decodeRotatedBitmapFromUri(



    contentResolver: ContentResolver,



    imageUri: Uri?,



    reqWidth: Int,



    reqHeight: Int



): Bitmap? {



    if (imageUri == null) return null



    return try {



        val matrix = Matrix()



        var imageStream: InputStream? = null



        val exifRotation = readExifRotation(contentResolver, imageUri)



        // A null rotation leaves the matrix as identity, and so does 0.
        exifRotation?.toFloat()?.let { matrix.postRotate(it) }



        val options = BitmapFactory.Options()



        options.inJustDecodeBounds = true



        imageStream = contentResolver.openInputStream(imageUri) ?: return null



        BitmapFactory.decodeStream(imageStream, null, options)



        imageStream?.close()



        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)



        options.inJustDecodeBounds = false



        imageStream = contentResolver.openInputStream(imageUri) ?: return null



        val b = BitmapFactory.decodeStream(imageStream, null, options)



        val scaledBitmap = b ?: run { imageStream?.close(); return null }



        imageStream?.close()



        // With a 90 or 270 rotation the sides swap, so 2000x1500 becomes 1500x2000. Passing true
        // turns on filtering.
        Bitmap.createBitmap(



            scaledBitmap,



            0,



            0,



            scaledBitmap.width,



            scaledBitmap.height,



            matrix, true



        )



    } catch (e: Exception) {



        null



    }



}



/**
 * Opens the URL and decodes the stream on the calling thread, blocking on network I/O. Any
 * Throwable is handed to sj0.a_2.a.b and the method returns null.
 */
fun downloadBitmap(urlImage: UrlImage): Bitmap? {



    return try {



        URL(urlImage.url).openStream().use { input -> BitmapFactory.decodeStream(input) }



    } catch (err: Throwable) {



        sj0.a_2.a.b(err)



        null



    }



}



/**
 * Returns null for a null bitmap, a failed mkdirs or any exception. The file name is
 * AppUtils.randomString(fileNameSize) followed by the lowercased format name, so JPEG gives
 * ".jpeg".
 */
fun saveBitmapToFile(context: Context, parentDirectory: String, subDirectory: String, bitmap: Bitmap?, fileNameSize: Int, format: Bitmap.CompressFormat, imageQuality: Int): File? {



    if (bitmap == null) return null



    try {



        val cw = context.getExternalFilesDir(parentDirectory)



        val directory = File(cw, subDirectory)



        if (!directory.exists()) {



            val created = directory.mkdirs()



            if (!created) return null



        }



        val fileName = AppUtils.randomString(fileNameSize) + '.' + format.toString().lowercase()



        val mypath = File(directory.path + File.separator + fileName)



        val fos = FileOutputStream(mypath)



        bitmap.compress(format, imageQuality, fos)



        fos.close()



        return mypath



    } catch (e: Exception) {



        return null



    }



}



/**
 * Scales up or down to fit inside reqWidth x reqHeight, keeping the aspect ratio, and centres the
 * image. Example: 400x200 into 300x300 uses min(0.75, 1.5) = 0.75, giving 300x150 at left 0, top
 * 75. The bands outside the rectangle keep the new bitmap's initial pixels.
 */
fun Bitmap.letterboxBitmap(reqWidth: Int, reqHeight: Int): Bitmap? {



    val widthRatio = reqWidth.toFloat() / width



    val heightRatio = reqHeight.toFloat() / height



    val ratio = widthRatio.coerceAtMost(heightRatio)







    val newWidth = ratio * width



    val newHeight = ratio * height







    val left = (reqWidth - newWidth) / 2f



    val top = (reqHeight - newHeight) / 2f







    val rect = RectF(left, top, newWidth + left, newHeight + top)



    // A bitmap with no config falls back to ARGB_8888, which keeps colour and alpha.
    val newBitmap = Bitmap.createBitmap(reqWidth, reqHeight, config ?: Bitmap.Config.ARGB_8888)



    val canvas = Canvas(newBitmap)



    canvas.drawBitmap(this, null, rect, null)







    return newBitmap



}







/**
 * Counts the pixel memory in whole KiB, not the encoded file size, so 1500 bytes gives 1.
 */
fun Bitmap.getSizeInKb(): Int {



    return (this.byteCount) / 1024



}







/**
 * Works like saveBitmapToFile, except that the format and quality come from bitmapConfig and the
 * name has 10 generated characters.
 */
fun Bitmap?.saveBitmapWithConfig(context: Context, parentDirectory: String, subDirectory: String, bitmapConfig: ImageCompressOptions): File? {



    if (this == null) return null



    try {



        val cw = context.getExternalFilesDir(parentDirectory)



        val directory = File(cw, subDirectory)



        if (!directory.exists()) {



            val created = directory.mkdirs()



            if (!created) return null



        }



        val fileName = AppUtils.randomString(10) + '.' + bitmapConfig.format.toString().lowercase()



        val mypath = File(directory.path + File.separator + fileName)



        val fos = FileOutputStream(mypath)



        compress(bitmapConfig.format, bitmapConfig.compressQuality.value, fos)



        fos.flush()



        fos.close()



        return mypath



    } catch (e: Exception) {



        return null



    }



}
