package app.media

import gr.vallarel.ui.common.mediapicker.AssetPickerConfiguration
import gr.vallarel.ui.common.mediapicker.resolveAssetType
import mediatype.MediaType2

fun createPickerConfiguration(
    mediaTypes: List<MediaType2>,
    mimeTypes: Set<String>,
    selectMultiple: Boolean
): AssetPickerConfiguration = AssetPickerConfiguration(
    assetType = resolveAssetType(
        mediaTypes = mediaTypes.toSet(),
        mimeTypes = mimeTypes
    ),
    selectMultiple = selectMultiple
)
