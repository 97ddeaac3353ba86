/*
 * Maps media type sets to asset types and asset types to mime type arrays, beside a fixed set of
 * document mime types.
 */
package gr.vallarel.ui.common.mediapicker

import vallarel.sdk.domain.entities.media.MediaType

val documentMimeTypes = setOf(
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    "application/vnd.ms-excel",
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "text/plain",
    "application/pdf",
    "application/zip"
)

/**
 * Only Any yields mime types; every other asset type returns an empty array.
 */
fun AssetType.toMimeTypes(): Array<String> = when (this) {
    is AssetType.Any -> mimeTypes.toTypedArray()
    else -> emptyArray()
}

// An empty set resolves to Image; anything outside image and video types falls back to Any.
fun Set<MediaType>.resolveAssetType(mimeTypes: Set<String>): AssetType = when {
    all { it == MediaType.IMAGE } -> AssetType.Image
    // The checks run in order, so a set that mixes image and video types fails this one and
    // reaches ImageAndVideo.
    all { it == MediaType.VIDEO || it == MediaType.SHORT_VIDEO } -> AssetType.Video
    all { it == MediaType.IMAGE || it == MediaType.VIDEO || it == MediaType.SHORT_VIDEO } -> AssetType.ImageAndVideo
    else -> AssetType.Any(mimeTypes)
}
