/*
 * Turns a content URI's EXIF orientation into a clockwise rotation in degrees, as used by
 * decodeRotatedBitmapFromUri.
 */
package gr.vallarel.utils

import android.content.ContentResolver
import android.media.ExifInterface
import android.net.Uri
import java.io.IOException



fun readExifRotation(contentResolver: ContentResolver, imageUri: Uri): Int? {



    return try {



        val inputStream = contentResolver.openInputStream(imageUri) ?: return null



        val exifOrientation = inputStream.use {
            val exif = ExifInterface(it)
            // A missing tag reads as ORIENTATION_NORMAL, which gives 0.
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }



        // Only the three pure rotations map to degrees; flips, transposes and undefined values all
        // give 0.
        val res = when (exifOrientation) {



            ExifInterface.ORIENTATION_ROTATE_90 -> 90



            ExifInterface.ORIENTATION_ROTATE_180 -> 180



            ExifInterface.ORIENTATION_ROTATE_270 -> 270



            else -> 0



        }



        // The stream is already closed by use above; closing it again has no effect.
        inputStream.close()



        res



    } catch (e: IOException) {



        // Only IOException is caught. Other exceptions propagate.
        e.printStackTrace()



        null



    }



}
