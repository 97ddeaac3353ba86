package image.mappers

import loader.Options
import image.loader.defaults.ImageSource
import image.loader.defaults.UriUtils

/** Map [String]s to an [ImageSource]. */
internal class StringMapper : Mapper<String, ImageSource> {
    override fun map(data: String, options: Options): ImageSource {
        // Any string is passed through unchecked, so malformed input surfaces from the parser.
        return UriUtils.fromString(data)
    }
}
