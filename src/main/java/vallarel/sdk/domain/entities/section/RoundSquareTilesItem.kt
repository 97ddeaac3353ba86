package vallarel.sdk.domain.entities.section

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * One tile of a round square tiles section: a title, an image and the action it opens.
 */
@Parcelize
data class RoundSquareTilesItem(
    val title: ProgressiveText,
    val image: UrlImage,
    override val action: Action?,
) : ContentSectionItem, Parcelable
