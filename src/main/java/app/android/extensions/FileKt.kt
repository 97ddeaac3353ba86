package app.android.extensions

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File

/**
 * Returns video duration in milliseconds or null if cannot be calculated.
 * Code returns null, if file doesn't exist.
 */
fun File.getVideoDurationMs(context: Context): Long? {
    // A missing file returns null without creating a retriever.
    if (!exists()) {
        return null
    }
    val metaDataRetriever = MediaMetadataRetriever()
    val duration = try {
        // The absolute path is parsed as a Uri, so it has no scheme.
        metaDataRetriever.setDataSource(context, Uri.parse(this.absolutePath))
        metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
    } finally {
        metaDataRetriever.release()
    }
    // A missing or non-numeric duration yields null.
    return duration?.toLongOrNull()
}
