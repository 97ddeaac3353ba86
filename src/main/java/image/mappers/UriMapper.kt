package image.mappers

import android.net.Uri
import loader.Options
import image.loader.defaults.ImageSource
import source.ImageSourceFactory

internal class UriMapper : Mapper<Uri, ImageSource> {
    /**
     * Delegates entirely to the factory; options are not used.
     */
    override fun map(data: Uri, options: Options): ImageSource {
        return ImageSourceFactory.fromUri(data)
    }
}
