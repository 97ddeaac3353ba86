/*
 * Builds a picker configuration by collapsing the requested media types into a set, which drops
 * duplicates, and resolving that set together with the allowed MIME types into one asset type.
 */
package app.media

import gr.vallarel.ui.common.mediapicker.AssetPickerConfiguration
import gr.vallarel.ui.common.mediapicker.resolveAssetType
import vallarel.sdk.domain.entities.media.MediaType as MediaType2

fun createPickerConfiguration(
    mediaTypes: List<MediaType2>,
    mimeTypes: Set<String>,
    selectMultiple: Boolean
): AssetPickerConfiguration = AssetPickerConfiguration(
    assetType = mediaTypes.toSet().resolveAssetType(
        mimeTypes = mimeTypes
    ),
    selectMultiple = selectMultiple
)
