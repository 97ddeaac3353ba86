package vallarel.sdk.domain.entities.section

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * A search field with the term to start from and the placeholder to show, each optional.
 */
@Parcelize
data class ContentSectionSearchField(
    override val id: String,
    val term: NonBlankString?,
    val placeholder: NonBlankString?,
    val icon: ThemedUrlImage?,
) : ContentSection, Parcelable
