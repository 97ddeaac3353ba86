package coil.keyer

import okio.Path.Companion.toPath
import request.Options
import request.useFileMetadataInKey
import image.loader.defaults.ImageSource
import uri.filePath
import util.isFileScheme

internal class FileKeyer : Keyer<ImageSource> {

    override fun key(data: ImageSource, options: Options): String? {
        if (data.isFileScheme && options.useFileMetadataInKey) {
            // There is no key when the source has no file path.
            val path = data.filePath ?: return null
            val file = path.toPath()
            // okio's metadata throws if the file is missing. A null time is written as "null".
            val metadata = options.fileSystem.metadata(file).lastModifiedAtMillis

            return "$data-$metadata"
        } else {
            return null
        }
    }
}
