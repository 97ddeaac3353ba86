package vallarel.sdk.domain.entities.sizes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * An action shown at the top end of the size picker: its text and, when given, what it opens.
 */
@Parcelize
data class SizePickerTopAction(
    val text: ProgressiveText,
    val action: Action?,
) : Parcelable
