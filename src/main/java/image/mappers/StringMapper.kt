/*
 * Parses any String into a Coil URI with toUri; no scheme is added or checked here.
 */
package image.mappers

import coil3.request.Options
import coil3.toUri
import coil3.Uri as ImageSource

/** Map [String]s to an [ImageSource]. */
internal class StringMapper : Mapper<String, ImageSource> {
    override fun map(data: String, options: Options): ImageSource {
        return data.toUri()
    }
}
