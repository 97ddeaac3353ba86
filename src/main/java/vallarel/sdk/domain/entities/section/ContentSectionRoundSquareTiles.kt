package vallarel.sdk.domain.entities.section

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Round square tiles under a title, a subtitle and an image, on an optional background colour.
 */
@Parcelize
data class ContentSectionRoundSquareTiles(
    override val id: String,
    val titleText: ProgressiveText,
    val subtitleText: ProgressiveText,
    val imageUrl: UrlImage,
    val backgroundColor: ThemedHexColor?,
    override val items: List<RoundSquareTilesItem>,
) : ContentSectionWithItems, Parcelable
