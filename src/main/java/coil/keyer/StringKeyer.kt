/*
 * Uses the URI's full string form as the cache key for every URI.
 */
package coil.keyer

import coil3.request.Options
import coil3.Uri as ImageSource

internal class StringKeyer : Keyer<ImageSource> {

    override fun key(data: ImageSource, options: Options): String? {
        return data.toString()
    }
}
