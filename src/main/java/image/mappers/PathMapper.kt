/*
 * Builds a Coil file-scheme URI from an okio Path, taking the path text from the Path's toString.
 */
package image.mappers

import okio.Path
import coil3.request.Options
import coil3.Uri as ImageSource

/** Map [Path]s to a `file` URI. */
internal class PathMapper : Mapper<Path, ImageSource> {
    override fun map(data: Path, options: Options): ImageSource {
        return ImageSource(scheme = "file", path = data.toString())
    }
}
