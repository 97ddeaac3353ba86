/*
 * A null receiver yields false, and only the LARGE_IMAGE type yields true.
 */
package sku.ui

import vallarel.sdk.domain.entities.sku.GalleryConfig

val GalleryConfig?.isLargeImage: Boolean
    get() = (this?.type == GalleryConfig.Type.LARGE_IMAGE)
