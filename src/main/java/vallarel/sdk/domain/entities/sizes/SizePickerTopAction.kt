package vallarel.sdk.domain.entities.sizes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * An action row at the top of the size picker: its text and the action a tap runs; a null action
 * leaves the row shown but not clickable.
 */
@Parcelize
data class SizePickerTopAction(
    val text: ProgressiveText,
    val action: Action?
) : Parcelable {
    /** The row's title: its text. */
    val title: ProgressiveText get() = text
}
