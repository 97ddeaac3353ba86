package image.mappers

import java.io.File
import loader.Options
import image.loader.defaults.ImageSource
import image.loader.defaults.UriUtils

internal class FileMapper : Mapper<File, ImageSource> {
    override fun map(data: File, options: Options): ImageSource {
        // Uses the raw path as given, so relative paths stay relative in the URI.
        return UriUtils.create(scheme = "file", path = data.path)
    }
}
