package vallarel.sdk.domain.entities.listing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * An alert item of a listing content section, with an optional button.
 */
@Parcelize
data class ListingAlert(
    val text: NonBlankString,
    val textColor: ThemedHexColor,
    val backgroundColor: ThemedHexColor,
    val strokeColor: ThemedHexColor,
    val button: ListingAlertButton?
) : Parcelable, ContentSectionItem
