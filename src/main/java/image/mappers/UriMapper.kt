/*
 * Converts an Android platform Uri into Coil's Uri type by delegating to toCoilUri.
 */
package image.mappers

import android.net.Uri
import coil3.request.Options
import coil3.Uri as ImageSource
import coil3.toCoilUri

internal class UriMapper : Mapper<Uri, ImageSource> {
    override fun map(data: Uri, options: Options): ImageSource {
        return data.toCoilUri()
    }
}
