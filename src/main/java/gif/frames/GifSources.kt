@file:JvmName("GifSources")

package gif.frames

import app.bitmap.FetchSource
import app.bitmap.ImageFormat
import app.bitmap.ImageSources
import decoder.gif.ImageFormatChecks
import okio.buffer

/**
 * Wraps the given source in a [GifDelayFixSource] when [enforceMinimumFrameDelay] is set and
 * the source is a GIF.
 */
public fun wrapSource(
    source: FetchSource,
    enforceMinimumFrameDelay: Boolean,
): FetchSource {
    // With the flag off, the source is returned untouched and never read.
    if (!enforceMinimumFrameDelay) return source
    val isGif = ImageFormatChecks.matches(ImageFormat.GIF, source.source())
    return if (isGif) {
        ImageSources.create(
            GifDelayFixSource(source.source())
                .buffer(), source.fileSystem)
    } else {
        // Non-GIF sources pass through unchanged.
        source
    }
}
