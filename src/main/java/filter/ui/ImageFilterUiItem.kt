/*
 * Display state for a filter shown as an image tile, built by toImageItem and drawn through
 * ImageFilter.
 */
package filter.ui

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * image is non-null because toImageItem throws when the icon is missing.
 */
data class ImageFilterUiItem(
    val name: ProgressiveText,
    val enabled: Boolean,
    val updateUrl: WebUrl?,
    val action: Action?,
    val count: String?,
    val selected: Boolean,
    val image: ThemedUrlImage,
    val imageContainerColor: ThemedHexColor?,
) : FilterUiItem
