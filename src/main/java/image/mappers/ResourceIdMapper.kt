package image.mappers

import android.content.Context
import android.content.res.Resources
import coil3.request.Options
import coil3.toUri
import coil3.Uri as ImageSource

/** Map [Int] resource IDs to an `android.resource` URI. */
internal class ResourceIdMapper : Mapper<Int, ImageSource?> {
    /**
     * Return `true` if the resource specified by [data] exists.
     */
    private fun hasResource(data: Int, context: Context): Boolean {
        // A missing resource throws rather than returning null, so the exception is the usual
        // false case.
        return try {
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            return false
        }
    }

    override fun map(data: Int, options: Options): ImageSource? {
        // Unknown IDs map to null instead of producing a URI that cannot load.
        return if (!hasResource(data, options.context)) {
            null
        } else {
            // Builds a URI from the numeric ID under this app's own package name.
            ("android.resource://${options.context.packageName}/$data").toUri()
        }
    }

}
