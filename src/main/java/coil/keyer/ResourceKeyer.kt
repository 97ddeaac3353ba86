/*
 * Keys android.resource URIs by the URI joined with a key derived from the current resource
 * Configuration, so differing configurations get separate cache entries; other schemes return
 * null.
 */
package coil.keyer

import android.content.ContentResolver
import coil3.request.Options
import coil3.Uri as ImageSource
import util.DrawableUtils

internal class ResourceKeyer : Keyer<ImageSource> {

    override fun key(data: ImageSource, options: Options): String? {
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return "$data:${DrawableUtils.configurationKey(options.context.resources.configuration)}"
        } else {
            return null
        }
    }
}
