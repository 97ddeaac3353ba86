package vallarel.sdk.domain.entities.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import vallarel.sdk.domain.entities.section.ContentSection

/**
 * User's recent search keywords, along with
 * optional content sections
 **/
@Parcelize
data class RecentSearchHistory(
    val keyphrases: List<RecentKeyphrase>,
    val sections: List<ContentSection>?
): Parcelable
