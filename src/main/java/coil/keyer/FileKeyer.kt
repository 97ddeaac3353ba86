/*
 * Builds a cache key for file-scheme image URIs that includes the file's last-modified time, so an
 * edited file misses its old cache entry; otherwise it returns null.
 */
package coil.keyer

import okio.Path.Companion.toPath
import coil3.request.Options
import coil3.request.addLastModifiedToFileCacheKey as useFileMetadataInKey
import coil3.Uri as ImageSource
import coil3.filePath
import util.isFileScheme

internal class FileKeyer : Keyer<ImageSource> {

    override fun key(data: ImageSource, options: Options): String? {
        if (data.isFileScheme && options.useFileMetadataInKey) {
            // A file URI with no path yields no key.
            val path = data.filePath ?: return null
            val file = path.toPath()
            val metadata = options.fileSystem.metadata(file).lastModifiedAtMillis

            return "$data-$metadata"
        } else {
            return null
        }
    }
}
