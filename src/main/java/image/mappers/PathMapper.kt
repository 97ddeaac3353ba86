package image.mappers

import okio.Path
import loader.Options
import image.loader.defaults.ImageSource
import image.loader.defaults.UriUtils

/** Map [Path]s to a `file` URI. */
internal class PathMapper : Mapper<Path, ImageSource> {
    override fun map(data: Path, options: Options): ImageSource {
        // Uses the path's string form as the URI path; options are ignored.
        return UriUtils.create(scheme = "file", path = data.toString())
    }
}
