/*
 * Turns a File into a Coil file-scheme URI, using the File's path string unchanged.
 */
package image.mappers

import java.io.File
import coil3.request.Options
import coil3.Uri as ImageSource

internal class FileMapper : Mapper<File, ImageSource> {
    override fun map(data: File, options: Options): ImageSource {
        return ImageSource(scheme = "file", path = data.path)
    }
}
