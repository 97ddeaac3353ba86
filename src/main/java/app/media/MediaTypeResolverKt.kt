/*
 * Maps a string that is either a dotted file extension or a MIME type to a media category, using
 * the platform MIME table to turn extensions into MIME types first.
 */
package app.media

import android.webkit.MimeTypeMap
import vallarel.sdk.domain.entities.media.MediaType as MediaType2

private fun String.mimeTypeFromExtension(mimeTypeMap: MimeTypeMap): String? {
    return if (mimeTypeMap.hasExtension(this)) {
        mimeTypeMap.getMimeTypeFromExtension(this)
    } else {
        null
    }
}

/**
 * Resolves the media type from a file extension or MIME type
 */
fun String.toAssetType(
    mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
): MediaType2? {
    return when {
        // For ".tar.gz" only "gz" is looked up, and the MIME type found then goes back through
        // this function.
        startsWith(".") -> substringAfterLast('.')
            .mimeTypeFromExtension(mimeTypeMap)
            ?.toAssetType(mimeTypeMap)
        startsWith("image/") -> MediaType2.IMAGE
        startsWith("video/") -> MediaType2.VIDEO
        mimeTypeMap.hasMimeType(this) -> MediaType2.DOCUMENT
        else -> null
    }
}
