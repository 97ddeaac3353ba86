package gr.vallarel.appwidgets.recentorders.image

import androidx.core.content.FileProvider

/**
 * [ImageCacheProvider] is a subclass of [FileProvider] that is used to provide secure
 * access to image files stored in the cache for the Recent Orders feature.
 */
internal class ImageCacheProvider : FileProvider()
